// Stand-in for the Facebook SDK (a sign-in service): hands activity results to the callback
// registered for their request code.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    /**
     * @return false when no callback is registered for requestCode
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
