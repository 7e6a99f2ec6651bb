/*
 * Keeps server-delivered notifications as repeating java.util.Timer tasks and stores them in the
 * app's files directory so they survive a restart. Init stores the context and service, then load
 * reads the saved list and calls SetPush for each entry. SetPush either drops an expired entry or
 * schedules a task that asks NetPushService to show the message every _interval milliseconds until
 * a count is reached. When a push ends it is removed from both tables, which are keyed by _msgId,
 * and save rewrites the whole file.
 */
package com.velrara.notification;

import android.content.Context;

import com.velrara.tool.TMUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class NetPushPlugin {
	/**
	 * File names inside getFilesDir for the notification list, the last message id and the push
	 * URL; the latter two each hold one writeUTF string.
	 */
	static String notiFileName = "tmsknetpush";
	static String  _tmsklastmsgid = "tmsklastmsgid";
	static String  _pushUrlpath="tmskurl";
	static Context _context = null;
	
	/**
	 * Timer threads remove entries from both tables, so they are used from more than one thread;
	 * Hashtable synchronizes each single call.
	 */
	static Hashtable<String, NetNotification> _Notificationlist = new Hashtable<String, NetNotification>();
	static Hashtable<String, Timer> _timerlist = new Hashtable<String, Timer>();
	
	static NetPushService _netpushservice = null;
	
	 public static void Init(NetPushService netpushservice,Context context)
	 {
		 // Both fields must be set before load runs. load and save resolve files through _context,
		 // and the tasks that load schedules call _netpushservice.SendMessage.
		 _context = context;
		 _netpushservice = netpushservice;
		 load();
		 LoadLastMsgId(context);
		 
	 }
	 
	 //加载最后MsgId
	 public static void  LoadLastMsgId(Context context){
		    DataInputStream in = null;
	        try {
	            in = new DataInputStream(new FileInputStream(new File(context.getFilesDir(), _tmsklastmsgid)));
	            TMUtils.Log("start LoadLastMsgId");
	            String msgId = in.readUTF();
	            TMUtils.Log("LoadLastMsgId "+msgId);
	            // readUTF expects the two-byte length prefix that SaveLastMsgId's writeUTF writes.
	            NetPushService._lastMsgId=msgId;
	            in.close();
	        } catch (Exception e) {
	        	TMUtils.Log("LoadLastMsgId error"+e.toString());
	        	// Any failure, including the file not existing yet, resets the last id to "0".
	        	NetPushService._lastMsgId="0";
	        	e.printStackTrace();
	        } finally {
	            if (in != null) {
	                try {
	                    in.close();
	                } catch (Exception e) {
	                }
	            }
	        }
	    }
	 
	//加载PushUrl
	public static void LoadPushUrl(Context context)
	{
		DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(new File(context.getFilesDir(), _pushUrlpath)));
            TMUtils.Log("start _pushUrlpath");
            String url = in.readUTF();
            TMUtils.Log("_pushUrlpath "+url);
            // An empty stored URL, or any read failure, leaves NetPushService._url as it was.
            if(!url.isEmpty())
            {		                       
            	NetPushService._url=url;
            }
            in.close();
        } catch (Exception e) {
        	TMUtils.Log("LoadPushUrl error"+e.toString());
        	e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
	}
	
	 //存储最后消息ID
	    public static void SaveLastMsgId(Context context,String MsgId)
	    {
	    	DataOutputStream out = null;
	        try {
	            out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), _tmsklastmsgid)));
	            // FileOutputStream truncates the file, so each save replaces the previous id.
	            // writeUTF throws for strings over 65535 encoded bytes; that exception is caught
	            // and logged.
	            out.writeUTF(MsgId);
	            out.flush();
	        } catch (Exception e) {
	        	TMUtils.Log("SaveLastMsgId error"+e.toString());
	        	e.printStackTrace();
	        } finally {
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (Exception e) {
	                }
	            }
	        }
	    }
	    
	    //存储pushUrl
	    public static void Savepushurl(Context context,String Url)
	    {
	    	DataOutputStream out = null;
	        try {
	            out = new DataOutputStream(new FileOutputStream(new File(context.getFilesDir(), _pushUrlpath)));
	            out.writeUTF(Url);
	            TMUtils.Log("save_pushUrlpath success-"+Url);
	            out.flush();
	        } catch (Exception e) {
	        	TMUtils.Log("save_pushUrlpath error"+e.toString());
	        	e.printStackTrace();
	        } finally {
	            if (out != null) {
	                try {
	                    out.close();
	                } catch (Exception e) {
	                }
	            }
	        }
	    }
	    
	//设置定时器
	public static void SetPush(final NetNotification tmno) 
	{
		final Timer timer = new Timer();  
		// Adding a message id again cancels its earlier timer, so one id never has two running
		// tasks.
		if(_timerlist.containsKey(tmno._msgId))
		{
			Timer ti = _timerlist.get(tmno._msgId);
			ti.cancel();
		}
		_timerlist.put(tmno._msgId, timer);
		SimpleDateFormat   sDateFormat   =   new   SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		try {
			Date sDate = sDateFormat.parse(tmno._startTime);
			Calendar sTime = Calendar.getInstance();
			sTime.setTime(sDate);
			
			long initDelay = sTime.getTimeInMillis()-System.currentTimeMillis();
			
			Date eDate = sDateFormat.parse(tmno._endTime);
			Calendar eTime = Calendar.getInstance();
			eTime.setTime(eDate);
			
			long current = System.currentTimeMillis();

			// Once past the end time, the entry is removed from both tables, the file is rewritten
			// and nothing is scheduled.
			if(current>eTime.getTimeInMillis()){
				_timerlist.remove(tmno._msgId);
				_Notificationlist.remove(tmno._msgId);
				timer.cancel();
				save();
			}else if (current>sTime.getTimeInMillis()){
				//算出当前最新的推送时间
				initDelay = tmno._interval - (System.currentTimeMillis() - sTime.getTimeInMillis())%tmno._interval;
				// The delay computed above lines the next run up with the start plus a whole
				// number of intervals. Example: start 10:00, now 10:25, interval 600000 ms gives
				// 1500000 % 600000 = 300000, so the next push comes at 10:30.
				Date nDate = new Date(System.currentTimeMillis() + initDelay); 
				
				Calendar ntTime = Calendar.getInstance();
				ntTime.setTime(nDate);
				long duration = eTime.getTimeInMillis() - ntTime.getTimeInMillis();
				int mcount = tmno._count;
				if(tmno._count<0){					
					// A negative _count means repeat until the end time: the remaining duration
					// divided by the interval, rounded down. Example: next push 10:30, end 11:00
					// and a 10-minute interval give 1800000 / 600000 = 3.
					mcount = (int)(duration/tmno._interval);
				}
				TMUtils.Log("count="+mcount+" delay="+initDelay+" interval="+tmno._interval);
				final int total = mcount;
				
		        // sent starts at 1 and rises after each push, so exactly total pushes go out. The
		        // run one interval after the last push finds total < sent, removes the entry,
		        // saves and cancels the timer. With total 0, the first run only cleans up.
		        timer.schedule(new TimerTask() {
		        	int sent = 1;
                    public void run() {
                            TMUtils.Log("推送:"+tmno._msgId+"次数="+sent);
                            if(total<sent){
                            	_timerlist.remove(tmno._msgId);
                				_Notificationlist.remove(tmno._msgId);
                            	save();
                            	TMUtils.Log("推送:"+tmno._msgId+"停止");
                                timer.cancel();
                            }else{
                            	sent++;
                            	_netpushservice.SendMessage(tmno._title,tmno._content,tmno._msgId);
                            }
                    } 
		        }, initDelay, tmno._interval);
			}else{
				//算出当前最新的推送时间
				initDelay = sTime.getTimeInMillis()-System.currentTimeMillis();
				// While the start is still ahead, the first run is at the start time, and for a
				// negative _count the count covers the whole start-to-end span.
				long duration = eTime.getTimeInMillis() - sTime.getTimeInMillis();
				int mcount = tmno._count;
				if(tmno._count<0){					
					mcount = (int)(duration/tmno._interval);
				}
				TMUtils.Log("count="+mcount+" delay="+initDelay+" interval="+tmno._interval);
				
				final int total = mcount;
				
		        // Same counting task as the branch above: total pushes, then cleanup on the
		        // following run.
		        timer.schedule(new TimerTask() {
		        	int sent = 1;
                    public void run() {
                    	TMUtils.Log("推送:"+tmno._msgId+"次数="+sent);
                    	if(total<sent){
                    		_timerlist.remove(tmno._msgId);
            				_Notificationlist.remove(tmno._msgId);
                        	save();
                        	TMUtils.Log("推送:"+tmno._msgId+"停止");
                            timer.cancel();
              
                    	}else{
                    		sent++;
                    		_netpushservice.SendMessage(tmno._title,tmno._content,tmno._msgId);
                    	}
                    }
		        }, initDelay, tmno._interval);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	}
	
		//初始化读取定时器信息
		 private static void load() {
		        DataInputStream in = null;
		        int n = 0;
		        // Entries are collected here and scheduled after the loop, so a read error part
		        // way through still schedules the records read before it.
		        ArrayList<NetNotification> loaded = new ArrayList<NetNotification>();
		        try {
		            in = new DataInputStream(new FileInputStream(new File(_context.getFilesDir(), notiFileName)));
		            // The file layout is an int count followed by that many NetNotification
		            // records, matching what save writes.
		            n = in.readInt();
		            TMUtils.Log("read filersdir="+_context.getFilesDir()+"n="+n);
		            for(int i=0;i<n;i++)
		            {
		            	NetNotification tp = new NetNotification();
		            	tp.readFrom(in);
		            	// A repeated _msgId keeps the later record in the table. Both records
		            	// still reach SetPush, where the second cancels the first one's timer.
		            	_Notificationlist.put(tp._msgId, tp);
		            	loaded.add(tp);
		            }
		        } catch (Exception e) {
		        	TMUtils.Log("load error "+e.toString());
		        	e.printStackTrace();
		        } finally {
		            if (in != null) {
		                try {
		                    in.close();
		                } catch (Exception e) {
		                }
		            }
		        }
		        // Timers are set once the file is closed, since SetPush rewrites it for an expired push.
		        for (NetNotification tp : loaded) {
		        	SetPush(tp);
		        }
		}
		 //保存定时器信息
		public static synchronized void save() {
		        DataOutputStream out = null;
		        try {
		            out = new DataOutputStream(new FileOutputStream(new File(_context.getFilesDir(), notiFileName)));
		            TMUtils.Log("save filersdir"+_context.getFilesDir());
		           
		            // Hashtable enumeration order is unspecified, which load does not depend on
		            // because it keys each record by _msgId.
		            out.writeInt(_Notificationlist.size());	                	
		            Enumeration<NetNotification> e = _Notificationlist.elements();
		            if (e != null) {
		                while (e.hasMoreElements()) {
		                	NetNotification s = e.nextElement();
		                	s.writeTo(out);
		                }
		            }
		            out.flush();
		        } catch (Exception e) {
		        	TMUtils.Log("save error"+e.toString());
		        	e.printStackTrace();
		        } finally {
		            if (out != null) {
		                try {
		                    out.close();
		                } catch (Exception e) {
		                }
		            }
		        }
		    }
}
