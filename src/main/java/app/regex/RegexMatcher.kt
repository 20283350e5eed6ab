package app.regex

import java.util.regex.Pattern

/**
 * Searches an input for the pattern from a start index; null when nothing matches from there.
 */
internal class RegexMatcher(val pattern: Pattern) {
    fun match(input: CharSequence, startIndex: Int): MatchResult? {
        val matcher = pattern.matcher(input)
        return if (matcher.find(startIndex)) MatcherMatchResult(this, matcher, input) else null
    }
}
