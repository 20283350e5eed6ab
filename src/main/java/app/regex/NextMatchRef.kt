package app.regex

/** A shared reference to the `MatchResult.next()` function. */
private object NextMatchRef : Function1<MatchResult, MatchResult?> {
    /**
     * Returns null once no further match follows result.
     */
    override fun invoke(result: MatchResult): MatchResult? {
        return result.next()
    }
}
