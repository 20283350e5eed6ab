// Stand-in for com.xu.my_library.ShareManager (a private library, not served here): MainActivity
// only declares a field of this type and never uses it, so the class is empty.
package com.xu.my_library;

public class ShareManager {
}
