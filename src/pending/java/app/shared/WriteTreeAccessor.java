/*
 * Pairs two untyped objects whose meaning depends on the constructor: a path and a write tree, a
 * package-fragment provider and a resolver cache, an endpoint string and an event type, or a list
 * and a billing result. Most methods read first as a path and second as a write tree, then combine
 * the tree's stored overwrites with snapshots passed in to build complete child, event and merged
 * snapshots. findLoadedClassDescriptor instead reads first as a package-fragment provider. Every
 * method casts the fields, so calling one on an instance built for another purpose throws
 * ClassCastException.
 */
package app.shared;

import com.google.android.gms.internal.ads.c8_2;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.uo2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nh.y0_2;

public final class WriteTreeAccessor implements l31 {
    /**
     * Holds a different type depending on the constructor; each method casts it to the type it
     * needs.
     */
    public final Object first;
    public final Object second;


    public WriteTreeAccessor(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
    public WriteTreeAccessor(xo.f_2 packageFragmentProvider) {
        // The resolver cache is always the shared vo.h_2.a instance rather than one supplied by
        // the caller.
        vo.h_2 javaResolverCache = vo.h_2.a;
        first = packageFragmentProvider;
        second = javaResolverCache;
    }
    public WriteTreeAccessor(String resolvedEndpoint, c8_2 eventType) {
        first = resolvedEndpoint;
        second = eventType;
    }
    /**
     * The list goes into first and the billing result into second, the reverse of the parameter
     * order.
     */
    public WriteTreeAccessor(com.android.billingclient.api.c_2 billingResult, ArrayList arrayList) {
        this.first = arrayList;
        this.second = billingResult;
    }
    /**
     * Returns the complete overwrite stored at path/childKey if one exists. Otherwise, only when
     * indexedNode reports that child, it applies the overwrites below that path to the child taken
     * from indexedNode; in all other cases it returns null.
     */
    public final vh.n_2 completeChild(vh.b_2 childKey, sh.a_2 indexedNode) {
        y0_2 writeTree = (y0_2) second;
        nh.j_2 writePath = (nh.j_2) first;
        // Throws NullPointerException early if second is null.
        writeTree.getClass();
        nh.j_2 childPath = writePath.l(childKey);
        vh.n_2 childMerge = writeTree.a.l(childPath);
        if (childMerge == null) {
            if (indexedNode.a(childKey)) {
                nh.c_2 rootMerge = writeTree.a.g(childPath);
                childMerge = rootMerge.e(indexedNode.a.a.A(childKey));
            } else {
                childMerge = null;
            }
        }
        return childMerge;
    }

    public final vh.n_2 computeNodeAfterMerge(vh.n_2 snap) {
        List<Long> writeIdsToExclude = Collections.emptyList();
        // The empty exclusion list means no write id is skipped, so every stored write at first is
        // applied to snap.
        return ((y0_2) second).a((nh.j_2) first, snap, writeIdsToExclude, false);
    }


    public final vh.n_2 completeEventSnap(vh.n_2 existingEventSnap) {
        y0_2 writeTree = (y0_2) second;
        nh.j_2 writePath = (nh.j_2) first;
        writeTree.getClass();
        vh.n_2 newEventSnap = vh.g.e;
        vh.n_2 existingMerge = writeTree.a.l(writePath);
        // A complete overwrite at the path replaces the existing snapshot: its children are copied
        // and existingEventSnap is ignored, and when d0() is true no children are copied at all.
        if (existingMerge != null) {
            if (!existingMerge.d0()) {
                for (vh.m_2 existingChild : existingMerge) {
                    newEventSnap = newEventSnap.h0(existingChild.a, existingChild.b);
                }
            }
        } else {
            // No merge at writePath. 'existingEventSnap' contains the entire node
            // which may have some hidden children. To keep these, get all children
            // in 'existingEventSnap' which do not have visible overwrites.
            nh.c_2 childMerges = writeTree.a.g(writePath);
            for (vh.m_2 existingChild : existingEventSnap) {
                // Build a merge from all overwrites into a single node, if any.
                vh.n_2 childSnap = childMerges.g(new nh.j_2(existingChild.a)).e(existingChild.b);
                newEventSnap = newEventSnap.h0(existingChild.a, childSnap);
            }

            // Get any hidden children from overwrites.
            ArrayList<vh.m_2> hiddenChildren = new ArrayList<>();
            qh.c_2 tree = childMerges.a;
            Object v = tree.a;
            // A value at the merge tree's root contributes all of its children; otherwise only
            // direct children whose subtree holds its own value are taken, so deeper partial
            // overwrites are not added here.
            if (v != null) {
                for (vh.m_2 mine : (vh.n_2) v) {
                    hiddenChildren.add(new vh.m_2(mine.a, mine.b));
                }
            } else {
                for (Iterator iterator = tree.b.iterator(); iterator.hasNext();) {
                    Map.Entry child = (Map.Entry) iterator.next();
                    qh.c_2 childTree = (qh.c_2) child.getValue();
                    if (childTree.a != null) {
                        hiddenChildren.add(new vh.m_2((vh.b_2) child.getKey(), (vh.n_2) childTree.a));
                    }
                }
            }
            // These are applied after the loop over existingEventSnap, so for a shared key the
            // hidden child's value is the one set last.
            for (vh.m_2 hiddenChild : hiddenChildren) {
                newEventSnap = newEventSnap.h0(hiddenChild.a, hiddenChild.b);
            }
        }
        return newEventSnap;
    }

    public final vh.n_2 calcEventSnapAfterWrite(nh.j_2 treePath, vh.n_2 existingEventSnap, vh.n_2 existingServerSnap) {
        y0_2 writeTree = (y0_2) second;
        nh.j_2 writePath = (nh.j_2) first;
        writeTree.getClass();

        // The check passes when either snapshot is present, but the branches below read
        // existingServerSnap, so reaching them needs it non-null; existingEventSnap is used only
        // in this check.
        qh.k_2.b("Either existingEventSnap or existingServerSnap must exist", existingEventSnap != null || existingServerSnap != null);

        nh.j_2 treeRoot = writePath.k(treePath);
        if (writeTree.a.l(treeRoot) != null) {
            // There's already a complete snapshot for this merge, don't create a new one.
            return null;
        } else {
            nh.c_2 childMerge = writeTree.a.g(treeRoot);
            // With no overwrites under the root, the server child at treePath comes back
            // unchanged; otherwise those overwrites are applied on top of it.
            if (childMerge.a.isEmpty()) {
                return existingServerSnap.H(treePath);
            } else {
                return childMerge.e(existingServerSnap.H(treePath));
            }
        }
    }

    /**
     * Reads only a complete overwrite stored at first joined with childKey and never consults a
     * snapshot, so partial writes below that path give null.
     */
    public final vh.n_2 getCompleteChildSnap(nh.j_2 childKey) {
        y0_2 writeTree = (y0_2) second;
        nh.j_2 writePath = ((nh.j_2) first).k(childKey);
        return writeTree.a.l(writePath);
    }

    /**
     * Works recursively: a nested class is found by first resolving its outer class the same way,
     * then looking up its name in that descriptor's inner scope, keeping only a class-descriptor
     * result. A top-level class is looked up in the package fragment for its parent name from the
     * provider in first. A missing name, an unresolved outer class or a missing fragment gives
     * null.
     */
    public final lo.e_2 findLoadedClassDescriptor(bp.g kotlinJvmBinaryClass) {
        lo.g member;
        kp.c_2 fqName = kotlinJvmBinaryClass.c();

        if (fqName != null) {
            kotlinJvmBinaryClass.K();
        }

        ro.r_2 outerClass = kotlinJvmBinaryClass.t();
        if (outerClass != null) {
            lo.e_2 containingDescriptor = findLoadedClassDescriptor(outerClass);
            up.l_2 innerClassScope = containingDescriptor != null ? containingDescriptor.E0() : null;

            member = innerClassScope != null ? innerClassScope.e(kotlinJvmBinaryClass.getName(), to.c_2.FROM_JAVA_LOADER) : null;
            return (member instanceof lo.e_2) ? (lo.e_2) member : null;
        }

        if (fqName == null) {
            return null;
        }
        xo.f_2 resolver = (xo.f_2) first;

        kp.c_2 parent = fqName.e();
        wn.k_2.e(parent, "fqName.parent()");

        yo.m_2 fragment = kn.s_2.Z(resolver.b(parent));
        return
                fragment != null ? fragment.B.d.v(kotlinJvmBinaryClass.getName(), kotlinJvmBinaryClass) : null;
    }

    /**
     * Only casts the argument, so a value that is not a uo2 throws ClassCastException; nothing
     * else happens.
     */
    @Override
    public final void zza_5(Object o) {
        uo2 ignored = (uo2) o;
    }

}
