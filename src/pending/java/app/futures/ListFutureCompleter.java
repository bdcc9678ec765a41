/*
 * Resolver for ListCollectingFuture. It stores the frame result as the owner's completer, after a
 * check that no completer was stored before. It returns a label built from this object.
 */
package app.futures;

import java.util.List;

import app.checks.Checks;
import app.completion.CallbackFutures;

public final class ListFutureCompleter implements CallbackFutures.FrameWaiter<List<Object>> {
    public final ListCollectingFuture owner;

    public ListFutureCompleter(ListCollectingFuture listCollectingFuture) {
        this.owner = listCollectingFuture;
    }

    @Override // app.completion.CallbackFutures.FrameWaiter
    public final Object attach(CallbackFutures.FrameResult<List<Object>> frameResult) {
        // A second attach fails this state check instead of replacing the completer that is
        // already stored.
        Checks.checkState("The result can only set once!", this.owner.completer == null);
        this.owner.completer = frameResult;
        return "ListFuture[" + this + "]";
    }
}
