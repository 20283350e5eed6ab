package app.regex

/** A shared reference to the `MatchResult.next()` function. */
private object NextMatchRef : Function1<MatchResult, MatchResult?> {
    /**
     * Returns null once no further match follows p1.
     */
    override fun invoke(p1: MatchResult): MatchResult? {
        return p1.next()
    }
}
