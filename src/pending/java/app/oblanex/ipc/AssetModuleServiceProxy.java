/*
 * Client proxy for the asset module service: each method fills a parcel in a fixed order
 * (descriptor token, pack name, request, optional extras, callback binder) and sends it one-way
 * under its own transaction code. The receiving side must read fields in the same order and map
 * the same codes, and no reply is read.
 */
package app.oblanex.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.core.DownloadInfoCallback;
import app.core.ExtrasCallback;
import app.core.ModuleCallback;
import app.core.PackRemovalCallback;
import app.core.PackStatesCallback;
import app.core.ChunkTransferCallback;
import app.core.SessionCallback;

import java.util.ArrayList;

public final class AssetModuleServiceProxy extends RemoteProxy implements AssetModuleService {
    public AssetModuleServiceProxy(IBinder binder) {
        // The descriptor written as the interface token must equal the one the receiving stub
        // enforces.
        super(binder, "com.google.android.play.core.oblanex.protocol.IAssetModuleService");
    }

    @Override
    public final void startDownload(String packName, Bundle request, Bundle extras, ChunkTransferCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        // Each Bundle is preceded by the presence marker 1, so a null request or extras throws
        // NullPointerException at writeToParcel rather than being sent as absent.
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        // The callback goes across as a binder reference; with a one-way call it is the only way
        // the service can answer.
        parcel.writeStrongBinder(callback);
        // Codes per method are 5 getExtras, 6 startDownload, 7 reportDownloadFailure, 9
        // reportModuleReady, 10 removePack, 11 getDownloadInfo and 14 getPackStates, all distinct.
        this.transactAndRecycle(parcel, 6);
    }

    @Override
    public final void getDownloadInfo(String packName, Bundle request, Bundle extras, DownloadInfoCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        // Same layout as startDownload, so only the transaction code tells the service which
        // operation this is.
        this.transactAndRecycle(parcel, 11);
    }

    @Override
    public final void reportDownloadFailure(String packName, Bundle request, Bundle extras, SessionCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        this.transactAndRecycle(parcel, 7);
    }

    @Override
    public final void reportModuleReady(String packName, Bundle request, Bundle extras, ModuleCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        this.transactAndRecycle(parcel, 9);
    }

    @Override
    public final void getExtras(String packName, Bundle request, ExtrasCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        // No extras follow, so the callback binder comes directly after the request.
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        this.transactAndRecycle(parcel, 5);
    }

    @Override
    public final void getPackStates(String packName, ArrayList request, Bundle extras, PackStatesCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        // writeTypedList writes the size and then each element, or -1 for a null list, so elements
        // must be Parcelable; the list precedes extras.
        parcel.writeTypedList(request);
        int flag = ParcelHelper.flags;
        parcel.writeInt(1);
        extras.writeToParcel(parcel, 0);
        parcel.writeStrongBinder(callback);
        this.transactAndRecycle(parcel, 14);
    }

    @Override
    public final void removePack(String packName, Bundle request, PackRemovalCallback callback) throws RemoteException {
        var parcel = this.newParcel();
        parcel.writeString(packName);
        int flag = ParcelHelper.flags;
        parcel.writeInt(1);
        request.writeToParcel(parcel, 0);
        // As with getExtras, the callback follows the request directly.
        parcel.writeStrongBinder(callback);
        this.transactAndRecycle(parcel, 10);
    }
}
