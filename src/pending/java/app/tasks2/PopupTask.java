/*
 * Holds two untyped values whose meaning depends on which method runs: a settings object and app
 * id for a, an event store and filter for apply, and a user and home view model for b, while
 * invoke reads only its argument. Each method casts first and second to the types it needs, so an
 * instance built for one method throws ClassCastException if another of these methods is called.
 * apply gathers stored events across priorities and attaches their metadata rows. b picks at most
 * one info popup type to publish through the view model and ends by calling the callback.
 */
package app.tasks2;

import android.database.sqlite.SQLiteDatabase;

import cb.n_2;

import app.ui2.q_2;

import app.image.UiExtensionsKt;

import app.infopopup.SetPopupDetailUseCase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import app.usecase.LikesCountUseCase;

import livedata.LiveDataUtils;

import lq.i_2;

import app.surface.g0_2;

import nt.r_2;
import nt.t_2;

import facebook.core.q0_2;
import facebook.core.v_2;

import result.Result;

import s8.s_2;

import sk.bradedor.btrfly.domain.models.ActiveSubscriptionModel;
import sk.bradedor.btrfly.domain.models.UserModel;
import sk.bradedor.btrfly.domain.models.UserRestrictionKt;
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupDetail;
import sk.bradedor.btrfly.domain.models.info_popups.InfoPopupType;

import app.viewmodel.HomeViewModel;

import wn.k_2;

import z8.j_2;
import z8.m_2;
import z8.y_2;

public final class PopupTask implements h_2.a_2, n_2.a_2, y_2.a_2 {
    public final Object first;
    public final Object second;

    public PopupTask(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Submits g0_2(appId, 2) through v_2.c().execute only when settings.h is true and q0_2.h.a()
     * returned true; a null settings counts as false, so nothing is submitted.
     */
    public void a() {
        q_2 settings = (q_2) this.first;
        String appId = (String) this.second;
        // Whenever j7.a_2.b reports true for c_2 the whole method is skipped; the same check
        // guards the q0_2 step and the c_2 instance step.
        if (j7.a_2.b(c_2.class)) {
            return;
        }
        try {
            k_2.f(appId, "$appId");
            boolean isFullScreen = false;
            int isImplicitlyLogged = settings != null && settings.h ? 1 : 0;
            v_2 provider = v_2.a;
            q0_2 userSettings = q0_2.a;
            // isFullScreen stays false if this guard trips or if userSettings.d() or q0_2.h.a()
            // throws; that throwable goes to j7.a_2.a and nothing is submitted.
            if (!j7.a_2.b(q0_2.class)) {
                try {
                    userSettings.d();
                    isFullScreen = q0_2.h.a();
                } catch (Throwable e2) {
                    j7.a_2.a(q0_2.class, e2);
                }
            }
            if (isImplicitlyLogged != 0 && isFullScreen) {
                c_2 instance = c_2.a;
                instance.getClass();
                if (j7.a_2.b(instance)) {
                    return;
                }
                try {
                    // c_2.h is a static flag: the first call that reaches here sets it and
                    // submits, and every later call returns here while it stays set, so the task
                    // is queued at most once.
                    if (c_2.h) {
                        return;
                    }
                    c_2.h = true;
                    v_2.c().execute(new g0_2(appId, 2));
                } catch (Throwable e3) {
                    j7.a_2.a(instance, e3);
                }
            }
        } catch (Throwable e4) {
            // Any throwable from the outer block is passed to j7.a_2.a with c_2.class instead of
            // propagating to the caller.
            j7.a_2.a(c_2.class, e4);
        }
    }

    /**
     * Reads up to eventStore.d.c() events: first those matching the filter, then it tops up from
     * filter.e(priority) for each other priority in p8.d_2 declaration order, limiting each query
     * to the room that remains.
     */
    @Override
    public final Object apply(Object obj) {
        SQLiteDatabase db = (SQLiteDatabase) obj;
        y_2 eventStore = (y_2) this.first;
        s_2 filter = (s_2) this.second;
        ArrayList eventsAccum = eventStore.J(db, filter, eventStore.d.c());
        p8.d_2[] priorities = p8.d_2.values();
        int i = 0;
        // Example: with a limit of 100 and 60 events from the first query, the next priority is
        // queried with a limit of 40; once the total reaches the limit the loop breaks and later
        // priorities are not queried. The filter's own priority is skipped because the first query
        // already covered it.
        loop0: for (int length = priorities.length; i < length; length = length) {
            p8.d_2 priority = priorities[i];
            i++;
            if (priority != filter.d()) {
                int i2 = eventStore.d.c() - eventsAccum.size();
                if (i2 <= 0) {
                    break loop0;
                }
                eventsAccum.addAll(eventStore.J(db, filter.e(priority), i2));
            }
        }
        HashMap eventMetadata = new HashMap();
        // Builds a where clause from the collected ids; for example, ids 5 and 9 give event_id IN
        // (5,9), because a comma follows every id except the last.
        StringBuilder sb = new StringBuilder();
        sb.append("event_id IN (");
        int i3 = 0;
        int i4 = eventsAccum.size();
        while (i3 < i4) {
            int i5 = i3;
            i3++;
            sb.append(((j_2) eventsAccum.get(i5)).b());
            if (i5 < eventsAccum.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        String w = sb.toString();
        // Loads the event_id, name and value rows of event_metadata for those ids; the m_2 handler
        // fills eventMetadata, which is read below as a map from a Long event id to a Set of
        // y_2.b_2 entries.
        y_2.a0(db.query("event_metadata", new String[]{"event_id", "name", "value"}, w, null, null, null, null), new m_2(eventMetadata));
        // ListIterator.set replaces each event that has metadata with a z8.b_2 built from the same
        // id and context and the merged data, so list order is kept; events without metadata stay
        // as they were read.
        ListIterator itr = eventsAccum.listIterator();
        while (itr.hasNext()) {
            j_2 event = (j_2) itr.next();
            if (eventMetadata.containsKey(Long.valueOf(event.b()))) {
                // Each pair m.a, m.b is added through metadata.a, starting from event.a().i(), and
                // metadata.b() then gives the data for the replacement event.
                s8.h_2.a_2 metadata = event.a().i();
                Iterator it = ((Set) eventMetadata.get(Long.valueOf(event.b()))).iterator();
                while (it.hasNext()) {
                    y_2.b_2 m = (y_2.b_2) it.next();
                    metadata.a(m.a, m.b);
                }
                long id = event.b();
                s_2 context = event.c();
                s8.h_2 data = metadata.b();
                z8.b_2 persistedEvent = new z8.b_2(id, context, data);
                itr.set(persistedEvent);
            }
        }
        return eventsAccum;
    }

    /**
     * Only casts its argument to e9.b_2, so any other type throws ClassCastException; nothing else
     * happens.
     */
    @Override
    public final void invoke(Object obj) {
        ((e9.b_2) obj).getClass();
    }

    /**
     * Decides whether to publish one info popup type to viewModel.infoPopupTypeSource for this
     * user, then calls callback.a(); every normal return path calls it exactly once, whether or
     * not a popup was chosen.
     */
    public final void b(cm.a_2.a_3 callback) {
        boolean areUserTypesFilled = false;
        UserModel user = (UserModel) this.first;
        HomeViewModel viewModel = (HomeViewModel) this.second;
        k_2.f(user, "$user");
        k_2.f(viewModel, "viewModel");
        r_2 utc = r_2.q;
        nt.g dateTimeConstant = nt.g.c;
        a8.g.m(utc, "zone");
        nt.a_2.a_3 clock = new nt.a_2.a_3(utc);
        nt.g currentDateTime = nt.g.N(clock);
        // now is the current UTC time in epoch milliseconds, and every timeout below is measured
        // back from it.
        long now = UiExtensionsKt.toEpochMillis(currentDateTime, utc);
        t_2 createdAt = user.getCreatedAt();
        // Popups are considered only when createdAt.a.a differs from nt.f_2.b0() and the user was
        // created at least cacheExpiryMillis ago. Example: with cacheExpiryMillis 86,400,000 and
        // an account created two days ago, createdMillis is below now minus one day, so the check
        // passes.
        if (!k_2.a(createdAt != null ? createdAt.a.a : null, nt.f_2.b0())) {
            t_2 createdAt2 = user.getCreatedAt();
            // A missing createdAt or createdAt.a gives 0, which passes the age check whenever
            // cacheExpiryMillis is not larger than now.
            long createdMillis = createdAt2 != null && createdAt2.a != null ? UiExtensionsKt.toEpochMillis(createdAt2.a, utc) : 0L;
            if (createdMillis <= now - viewModel.cacheExpiryMillis) {
                LiveDataUtils.GetUserRequest getUserRequest = new LiveDataUtils.GetUserRequest();
                // Popup history comes from viewModel.adTracker: Success supplies its list, while
                // Failure, a null result or a null list fall back to kn.v_2.a, and any other
                // Result subtype throws jn.f_2.
                Result detailsResult = (Result) kn.s_2.Y(viewModel.adTracker.f(getUserRequest).h());
                List detailList = kn.v_2.a;
                if (detailsResult != null) {
                    List details;
                    if (detailsResult instanceof Result.Success) {
                        details = (List) ((Result.Success) detailsResult).value;
                    } else {
                        if (!(detailsResult instanceof Result.Failure)) {
                            throw new jn.f_2();
                        }
                        details = detailList;
                    }
                    if (details != null) {
                        detailList = details;
                    }
                }
                Iterable popupDetails = (Iterable) detailList;
                // any popup shown within the global timeout blocks all others
                if ((popupDetails instanceof Collection) && ((Collection) popupDetails).isEmpty()) {
                    areUserTypesFilled = false;
                } else {
                    // Example: with maxRefreshInterval 3,600,000 and a popup last shown 30 minutes
                    // ago, its time is greater than now minus one hour, so the flag is set and the
                    // callback runs with no popup published. An empty history leaves the flag
                    // false.
                    Iterator it2 = popupDetails.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            InfoPopupDetail it3 = (InfoPopupDetail) it2.next();
                            nt.g dateOfLastAppearance = it3.getDateOfLastAppearance();
                            k_2.e(utc, "UTC");
                            long lastPopupRequestTimeInMillis = UiExtensionsKt.toEpochMillis(dateOfLastAppearance, utc);
                            Number number = viewModel.maxRefreshInterval;
                            k_2.e(number, "timeoutInMillisGlobally");
                            if (lastPopupRequestTimeInMillis > now - number.longValue()) {
                                areUserTypesFilled = true;
                                break;
                            }
                        } else {
                            areUserTypesFilled = false;
                            break;
                        }
                    }
                }
                if (areUserTypesFilled) {
                    callback.a();
                    return;
                }
                // Candidates are tried in InfoPopupType declaration order, and the first one that
                // passes its checks is the only one published.
                InfoPopupType[] valuesCustom = InfoPopupType.values();
                int i = 0;
                int length = valuesCustom.length;
                while (i < length) {
                    InfoPopupType popupType = valuesCustom[i];
                    i++;
                    InfoPopupDetail infoPopupDetail = null;
                    // History is matched to the type by comparing the detail's popupType with the
                    // type's id; only the first matching detail is used, and a type with no
                    // history skips the per-popup timeout.
                    Iterator it4 = popupDetails.iterator();
                    while (it4.hasNext()) {
                        InfoPopupDetail it5 = (InfoPopupDetail) it4.next();
                        if (k_2.a(it5.getPopupType(), popupType.getId())) {
                            infoPopupDetail = it5;
                            break;
                        }
                    }
                    // A matching detail with no last appearance keeps time at 0, which passes the
                    // timeout check whenever minRefreshInterval is not larger than now.
                    long time = 0;
                    if (infoPopupDetail != null) {
                        nt.g dateOfLastAppearance2 = infoPopupDetail.getDateOfLastAppearance();
                        if (dateOfLastAppearance2 != null) {
                            k_2.e(utc, "UTC");
                            time = UiExtensionsKt.toEpochMillis(dateOfLastAppearance2, utc);
                        }
                    }
                    // a popup shown within its own timeout is skipped
                    if (infoPopupDetail != null) {
                        Number number2 = viewModel.minRefreshInterval;
                        k_2.e(number2, "timeoutInMillisPerPopup");
                        // Example: with minRefreshInterval set to seven days and this type last
                        // shown three days ago, time is greater than now minus seven days, so the
                        // type is skipped and the next type is tried.
                        if (time > now - number2.longValue()) {
                            continue;
                        }
                    }
                    boolean canDisplayPopup = true;
                    switch (popupType) {
                        case ADD_PHOTO_POPUP:
                            boolean isPhotosNotCompleted = false;
                            Collection collection = user.getProfilePhotos();
                            // Fewer than two profile photos makes the photo popup eligible; a null
                            // photo list counts as zero.
                            if ((collection != null ? collection.size() : 0) < 2) {
                                isPhotosNotCompleted = true;
                            }
                            if (isPhotosNotCompleted) {
                                viewModel.infoPopupTypeSource.i(popupType);
                                break;
                            } else {
                                canDisplayPopup = false;
                                break;
                            }
                        case BIO_POPUP:
                            String bio = user.getBio();
                            // A non-null bio for which i_2.D returns false makes this type
                            // ineligible; any other bio publishes it.
                            if (bio != null && !i_2.D(bio)) {
                                canDisplayPopup = false;
                                break;
                            } else {
                                viewModel.infoPopupTypeSource.i(popupType);
                                break;
                            }
                        case PREMIUM_POPUP:
                            // For the likes count, Success supplies the number, Failure and a null
                            // result count as zero, and any other Result subtype throws jn.f_2.
                            // The premium popup also needs showPopUps from the restriction derived
                            // from the active subscription.
                            LikesCountUseCase.LikesCountParams likesCountParams = new LikesCountUseCase.LikesCountParams(false);
                            Result likesResult = (Result) kn.s_2.Y(viewModel.likesCountUseCase.f(likesCountParams).h());
                            Integer likesCount = null;
                            if (likesResult != null) {
                                if (likesResult instanceof Result.Success) {
                                    likesCount = ((Number) ((Result.Success) likesResult).value).intValue();
                                } else {
                                    if (!(likesResult instanceof Result.Failure)) {
                                        throw new jn.f_2();
                                    }
                                    likesCount = 0;
                                }
                            }
                            boolean showPopups = UserRestrictionKt.getUserRestriction((ActiveSubscriptionModel) viewModel.activeSubscription.d()).getUserStatus().getShowPopUps();
                            if (!((likesCount != null ? likesCount.intValue() : 0) > 0) || !showPopups) {
                                canDisplayPopup = false;
                                break;
                            } else {
                                viewModel.infoPopupTypeSource.i(popupType);
                                break;
                            }
                        // Types without their own case are published with no extra check.
                        default:
                            viewModel.infoPopupTypeSource.i(popupType);
                            break;
                    }
                    // The published type id and a fresh clock reading, not now, are sent to
                    // viewModel.feedbackSender. Its result only has to be Success or Failure; any
                    // other subtype throws jn.f_2 before the callback runs.
                    if (canDisplayPopup) {
                        String id = popupType.getId();
                        a8.g.m(utc, "zone");
                        nt.a_2.a_3 clock2 = new nt.a_2.a_3(utc);
                        nt.g shownAt = nt.g.N(clock2);
                        SetPopupDetailUseCase.Params setPopupDetailParams = new SetPopupDetailUseCase.Params(id, shownAt);
                        Result setResult = (Result) kn.s_2.Y(viewModel.feedbackSender.f(setPopupDetailParams).h());
                        if (setResult != null) {
                            if (!(setResult instanceof Result.Success) && !(setResult instanceof Result.Failure)) {
                                throw new jn.f_2();
                            }
                        }
                        // Returning right after the first published type means one call publishes
                        // at most one popup.
                        callback.a();
                        return;
                    }
                }
                // Reached when every type was skipped or found ineligible.
                callback.a();
                return;
            }
        }
        // Reached when the creation checks fail, in which case no popup history is read.
        callback.a();
    }
}
