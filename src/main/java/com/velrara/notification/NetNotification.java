package com.velrara.notification;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One push from the push server: sent _count times (until the end time where negative), every
 * _interval ms, between _startTime and _endTime ("yyyy-MM-dd HH:mm:ss").
 */
public class NetNotification {
	String _msgId;
	String _title;
	String _content;
	String _startTime;
	String _endTime;
	long _interval;
	int _count;

	/**
	 * Fields are read in exactly the order writeTo writes them; reordering either side misreads
	 * every saved push.
	 */
	public void readFrom(DataInputStream in) throws IOException {
		_msgId = in.readUTF();
		_title = in.readUTF();
		_content = in.readUTF();
		_startTime = in.readUTF();
		_endTime = in.readUTF();
		_interval = in.readLong();
		_count = in.readInt();
	}

	/**
	 * writeUTF throws on a null field or on a string longer than 65535 encoded bytes.
	 */
	public void writeTo(DataOutputStream out) throws IOException {
		out.writeUTF(_msgId);
		out.writeUTF(_title);
		out.writeUTF(_content);
		out.writeUTF(_startTime);
		out.writeUTF(_endTime);
		out.writeLong(_interval);
		out.writeInt(_count);
	}
}
