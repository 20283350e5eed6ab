/*
 * Looks up a Charset by name; the suppressions allow the internal InlineOnly annotation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.regex

import kotlin.internal.InlineOnly

@InlineOnly
private inline fun charsetOf(charsetName: kotlin.String): java.nio.charset.Charset {
    return java.nio.charset.Charset.forName(charsetName)
}
