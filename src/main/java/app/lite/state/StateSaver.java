/*
 * Implementations return a Bundle holding their state when saveState is called.
 */
package app.lite.state;

import android.os.Bundle;

public interface StateSaver {
    Bundle saveState();
}
