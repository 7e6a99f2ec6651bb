package com.velrara.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One saved local push: its first time, its repeat interval in seconds (0 for once), the end time
 * AlarmReceiver checks in mode 1, and what it shows.
 */
public class TianMaNotification {
	int id;
	long time;
	long interval;
	int mode;
	int[] end = new int[6];
	String message;
	String desc;
	String entry;
	String pkgname;

	/**
	 * Same field order as readFrom. end always writes six ints, since the array is made with
	 * length 6.
	 */
	void writeTo(DataOutputStream out) throws IOException {
		out.writeInt(id);
		out.writeLong(time);
		out.writeLong(interval);
		out.writeInt(mode);
		for (int e : end) {
			out.writeInt(e);
		}
		out.writeUTF(message);
		out.writeUTF(desc);
		out.writeUTF(entry);
		out.writeUTF(pkgname);
	}

	/**
	 * Fills the existing end array in place; a record written with another end length would
	 * misalign every later field.
	 */
	void readFrom(DataInputStream in) throws IOException {
		id = in.readInt();
		time = in.readLong();
		interval = in.readLong();
		mode = in.readInt();
		for (int i = 0; i < end.length; i++) {
			end[i] = in.readInt();
		}
		message = in.readUTF();
		desc = in.readUTF();
		entry = in.readUTF();
		pkgname = in.readUTF();
	}
}
