package app.regex

/**
 * Each call searches input again from startIndex and returns the matcher's result.
 */
private class MatchSupplier(val matcher: RegexMatcher, val input: CharSequence, val startIndex: Int) : Function0<MatchResult?> {
    override fun invoke(): MatchResult? = matcher.match(input, startIndex)
}
