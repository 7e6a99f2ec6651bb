/*
 * Uploads one local file to an FTP server with Apache Commons Net and reports the outcome as a
 * boolean. Send2Server connects, checks the server's reply code, logs in, switches to binary
 * passive transfer and stores the file. A failed step or any exception yields false. The finally
 * block closes the stream, logs out and disconnects, discarding errors from each.
 */
package com.velrara.tool;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpUtil
{
	/**
	* @api {JAVA函数} Send2Server 上传文件到指定路径
	* @apiGroup tool
	* @apiDescription FtpUtil Java类
	* @apiSuccess {string} path 文件目录
	* @apiSuccess {string} host ip地址
	* @apiSuccess {int} port 端口号
	* @apiSuccess {string} userName 用户名
	* @apiSuccess {string}passWord 密码
	*/
	public static boolean Send2Server(String path,String host,int port,String userName,String passWord) {  
		  FTPClient ftpClient = new FTPClient();  
		  InputStream iStream = null;  
		  try {  
		    int reply;  
		    // A port of zero or below falls back to the client's default FTP port; for example,
		    // port 0 calls connect(host) alone.
		    if(port > 0)
		    {
		    	ftpClient.connect(host, port);  
		    }
		    else
		    {
		    	ftpClient.connect(host);  
		    }	    
		    reply = ftpClient.getReplyCode();  
		    if (!FTPReply.isPositiveCompletion(reply)) {  
		    	Log.d("TianmaCrash","can't connect to server:" + host + ",port:" + port + ",reply:" + reply);
		      return false;  
		    }  
		  
		    if (!ftpClient.login(userName, passWord)) {  
			     Log.d("TianmaCrash","can't login with username:" + userName);
			     return false;  
			}  
		  
		    // Binary mode sends the bytes unchanged, and passive mode has the client open the data
		    // connection to the server.
		    ftpClient.setFileType(FTP.BINARY_FILE_TYPE);  
		    ftpClient.enterLocalPassiveMode();  
		    File file = new File(path);  
		  
		    iStream = new FileInputStream(file);  
		    // Only the file name is sent, so "/sdcard/logs/a.txt" is stored as "a.txt" in the
		    // server's current directory; storeFile's own flag becomes the result.
		    return ftpClient.storeFile(file.getName(), iStream);  
		  } catch (Exception e) { 
			  Log.e("TianmaCrash",e.toString());
		    e.printStackTrace();  
		    return false;  
		  } finally {  
		    if (iStream != null) {  
		      try {  
		        iStream.close();  
		      } catch (Exception e2) {  
		      }  
		    }  
		    if (ftpClient != null) {  
		      try {  
		        ftpClient.logout();  
		      } catch (Exception e2) {  
		      }  
		    }  
		    try {  
		      if (ftpClient != null && ftpClient.isConnected()) {  
		        ftpClient.disconnect();  
		      }  
		    } catch (Exception e2) {  
		    }  
		  }  
		}  
}
