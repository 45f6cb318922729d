// Stand-in for the USDK device service's contact-less (RF) reader interface
// (com.usdk.apiservice.aidl.rfreader), Mifare Classic commands; int results are reader statuses,
// 0 for success.
package com.usdk.apiservice.aidl.rfreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.usdk.apiservice.aidl.data.BytesValue;

public interface URFReader extends IInterface {
    void searchCardAndActivate(OnPassAndActiveListener listener) throws RemoteException;

    void stopSearch() throws RemoteException;

    int authBlock(int block, int keyType, byte[] key) throws RemoteException;

    int readBlock(int block, BytesValue data) throws RemoteException;

    int writeBlock(int block, byte[] data) throws RemoteException;

    int increaseValue(int block, byte value) throws RemoteException;

    int decreaseValue(int block, byte value) throws RemoteException;

    int transferRAM(int block) throws RemoteException;

    int restoreRAM(int block) throws RemoteException;

    void halt() throws RemoteException;

    byte[] getCardSerialNo(byte[] responseData) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one has no asInterface, descriptor or onTransact and
     * never calls attachInterface.
     */
    abstract class Stub extends Binder implements URFReader {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
