package com.syrizo.kkshop.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps one Serializable object per name in a file of the app's own files, such as the post
 * draft (model.ReleaseModel) under "temp.DAT" plus the user id. Drafts are saved from timer
 * threads too, so reads and writes take turns, and a write goes to a temporary file first: a
 * failed write leaves the last saved object in place.
 */
public class SerializableStore {

    public static synchronized boolean saveObject(Context context, String name, Serializable object) {
        File file = new File(context.getFilesDir(), name);
        File temp = new File(file.getPath() + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(temp));
            out.writeObject(object);
            out.close();
            out = null;
            return temp.renameTo(file);
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The object saved under name, or null when there is none or it can't be read.
     */
    public static synchronized Object loadObject(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
