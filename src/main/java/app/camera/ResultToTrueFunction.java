/*
 * Maps a Void input to Boolean.TRUE; a non-null input of another type fails the cast.
 */
package app.camera;

import androidx.arch.core.util.Function;

public final class ResultToTrueFunction implements Function {
    public ResultToTrueFunction() {
    }

    @Override
    public final Object apply(Object input) {
        Void result = (Void)input;
        return Boolean.TRUE;
    }
}
