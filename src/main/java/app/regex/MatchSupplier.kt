package app.regex

/**
 * Each call searches input again from startIndex and returns the regex's result.
 */
private class MatchSupplier(val regex: Regex, val input: CharSequence, val startIndex: Int) : Function0<MatchResult?> {
    override fun invoke(): MatchResult? = regex.find(input, startIndex)
}
