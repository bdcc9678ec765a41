/*
 * Binder interface with seven void operations, each taking a pack name, request data and a typed
 * callback object. Because nothing is returned, any result must come back through the callback.
 */
package app.oblanex.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.core.DownloadInfoCallback;
import app.core.ExtrasCallback;
import app.core.ModuleCallback;
import app.core.PackRemovalCallback;
import app.core.PackStatesCallback;
import app.core.ChunkTransferCallback;
import app.core.SessionCallback;

import java.util.ArrayList;

public interface AssetModuleService extends IInterface {
    void startDownload(String packName, Bundle args, Bundle extras, ChunkTransferCallback callback) throws RemoteException;

    void getDownloadInfo(String packName, Bundle args, Bundle extras, DownloadInfoCallback cb) throws RemoteException;

    void reportModuleReady(String packName, Bundle args, Bundle extras, ModuleCallback callback) throws RemoteException;

    void reportDownloadFailure(String packName, Bundle args, Bundle extras, SessionCallback callback) throws RemoteException;

    /**
     * Unlike most operations, getExtras and removePack take no extras Bundle.
     */
    void getExtras(String packName, Bundle args, ExtrasCallback callback) throws RemoteException;

    /**
     * The request here is a list rather than a Bundle.
     */
    void getPackStates(String packName, ArrayList args, Bundle extras, PackStatesCallback callback) throws RemoteException;

    void removePack(String packName, Bundle args, PackRemovalCallback callback) throws RemoteException;
}
