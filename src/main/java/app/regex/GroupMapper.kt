/*
 * Adapts a MatcherMatchResult into a function from group index to MatchGroup.
 */
package app.regex

private class GroupMapper(val result: MatcherMatchResult) : Function1<Int, MatchGroup?> {
    override fun invoke(index: Int): MatchGroup? {
        return result.group(index)
    }
}
