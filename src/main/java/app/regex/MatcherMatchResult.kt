/*
 * Wraps a java.util.regex.Matcher that sits on one match and presents it as a Kotlin MatchResult.
 * range, value and the groups are read from the matcher each time they are asked for. The input is
 * kept so that next can search again from just past this match through regex.find.
 */
package app.regex

import java.util.regex.Matcher

/**
 * One match of a [Regex] in an input; [next] searches on after it.
 */
internal class MatcherMatchResult(
    private val regex: Regex,
    private val matcher: Matcher,
    private val input: CharSequence
) : MatchResult {
    /**
     * Matcher.end() is exclusive, so until gives the last matched index. An empty match at 4 gives
     * the empty range 4 until 4.
     */
    override val range: IntRange get() = matcher.start() until matcher.end()
    override val value: String get() = matcher.group()

    /** The group at index, or null when that group took no part in the match. */
    fun group(index: Int): MatchGroup? {
        val text = matcher.group(index) ?: return null
        return MatchGroup(text, matcher.start(index) until matcher.end(index))
    }

    override val groups: MatchGroupCollection = object : AbstractCollection<MatchGroup?>(), MatchGroupCollection {
        override val size: Int get() = matcher.groupCount() + 1
        override fun iterator(): Iterator<MatchGroup?> = (0 until size).map { group(it) }.iterator()
        override fun get(index: Int): MatchGroup? = group(index)
    }

    override val groupValues: List<String> get() = (0..matcher.groupCount()).map { matcher.group(it) ?: "" }

    override fun next(): MatchResult? {
        // An empty match would be found again at the same spot, so the search moves on one
        // character. For an empty match at 3 the next search starts at 4. An empty match at the
        // end of a 5-character input gives 6, which fails the check below, so the result is null.
        val from = if (matcher.end() == matcher.start()) matcher.end() + 1 else matcher.end()
        return if (from <= input.length) regex.find(input, from) else null
    }
}
