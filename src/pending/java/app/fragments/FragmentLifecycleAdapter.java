/*
 * When a() receives a child fragment whose tag is in host.pendingTags, it removes that tag and
 * adds host.lifecycleObserver to the child's lifecycle.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i0;
import androidx.fragment.app.m0_2;

import runtime.CollectionCasts;
import runtime.NullChecks;

public final class FragmentLifecycleAdapter implements m0_2 {

    public final DialogFragmentHost host;

    public FragmentLifecycleAdapter(DialogFragmentHost host) {
        this.host = host;
    }

    @Override
    public final void a(
            final i0 fm,
            final Fragment childFragment) {
            DialogFragmentHost host = this.host;
            NullChecks.checkParameter(host, "host");
            NullChecks.checkParameter(childFragment, "childFragment");
            String b = childFragment.getTag();
            CollectionCasts.asMutable(host.pendingTags);
            // Removing the tag before observing means a later call for the same tag finds nothing
            // and does not add the observer again.
            if (host.pendingTags.remove(b)) {
                childFragment.getLifecycle().a(host.lifecycleObserver);
            }
        }
}
