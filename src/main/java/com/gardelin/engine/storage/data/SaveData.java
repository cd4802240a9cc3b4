/*
 * Wraps a record store that holds one record: the constructor opens or creates it, write stores
 * bytes in record 1 and close releases it. exists checks store names without opening any.
 */
package com.gardelin.engine.storage.data;

import java.io.IOException;

import javax.microedition.rms.*;

public final class SaveData {

    private RecordStore store;

    public SaveData(String name) {
        try {
            store = RecordStore.openRecordStore(name, true);
        }
        catch (RecordStoreException ex) {
            throw new RuntimeException(ex.toString());
        }
    }

    public static boolean exists(String name) {
        String[] names = RecordStore.listRecordStores();
        // listRecordStores returns null when no store exists, hence the null check.
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    public void write(byte[] data) throws IOException {
        try {
            if (store.getNumRecords() == 0) {
                // A fresh store has no record 1, so an empty one is added first; later writes
                // replace it.
                store.addRecord(null, 0, 0);
            }
            store.setRecord(1, data, 0, data.length);
        }
        catch (RecordStoreException ex) {
            throw new IOException(ex.toString());
        }
    }

    public void close() {
        try {
            store.closeRecordStore();
        }
        catch (RecordStoreException ex) {
            ex.printStackTrace();
        }
    }
}
