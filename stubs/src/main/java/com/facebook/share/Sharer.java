// Stand-in for the Facebook SDK (a sign-in service).
package com.facebook.share;

public interface Sharer {
    final class Result {
    }
}
