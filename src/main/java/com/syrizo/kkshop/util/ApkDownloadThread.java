/*
 * Downloads a file on a background thread into external storage, showing a progress notification
 * while bytes arrive. On success it opens the file with a VIEW intent and posts a completion
 * notification. run() checks the storage state and builds the progress notification and its
 * RemoteViews, then calls downloadFile. downloadFile fills apkFile, tempFilePath and the name
 * fields that run() then reads to build the install intent. The outcome reaches the caller through
 * handler: a message with what 1 once storage is found, then the shared message field from the
 * finally block, holding 1 for success or 2 for any failure.
 */
package com.syrizo.kkshop.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;
import android.support.v4.content.FileProvider;

import com.easyder.kkshop.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadThread extends Thread {

	private Context context;
	private Handler handler;
	/**
	 * The single result message, sent from run()'s finally block; its what is set to 1 or 2 along
	 * the way.
	 */
	private Message message; //定义一个消息类
	private NotificationManager notificationManager;
	private Notification notification;//定义通知栏状态
	private RemoteViews notificationView;//下载进度通知的视图
	private PendingIntent contentIntent;
	private String sourceUrl;
	private String fileName;
	/**
	 * Set only by downloadFile after an HTTP 200 response; run() reads it to build the install
	 * intent.
	 */
	private File apkFile;//下载到本地保存的文件
	private String extension="";
	private String fileBaseName="";
	final private String folderName="DownDemo";
	final private String apkFolderName="apkFile";
	private String downloadUrl="";
	/**
	 * Absolute path of apkFile, kept so deleteTempFile can remove an earlier file at that path
	 * before writing.
	 */
	private String tempFilePath="";
	
	public ApkDownloadThread(Context context,Handler handler, String sourceUrl, String fileName) {
		this.context = context;
		this.handler = handler;
		this.sourceUrl=sourceUrl;
		this.fileName=fileName;
		//通知管理类，在后台内容里显示
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Created once per thread object and sent once in run(); Android refuses to send a Message
		// that is already queued, so each instance serves one run.
		message = new Message();
	}
	
	public void run() {
		try {
			//判断有无SD卡并允许读写
			if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Message msg = new Message();
                msg.what = 1;
                // Early signal with what 1, sent before any download starts; the final result
                // arrives later through the message field, so a handler can see what 1 twice.
                handler.sendMessage(msg);
                
				//新建路径到SD卡上保存文件
				File sdcardDir = Environment.getExternalStorageDirectory();    //取得sdcard文件路径
				File folderFile = new File(sdcardDir+File.separator+folderName+File.separator+apkFolderName); 
				if(!folderFile.exists()) {
					folderFile.mkdir();
				}
				File file = new File(folderFile, fileName);
				System.out.println(file);
				
				//构造Notification类
				notification = new Notification(android.R.drawable.stat_sys_download, context.getString(R.string.notif_down_file), System.currentTimeMillis());
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				
			    //设置上下文内容
				notificationView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
				notificationView.setImageViewResource(R.id.downLoadIcon,android.R.drawable.stat_sys_download);
				// Empty Intent used as the tap action; downloadFile attaches it to each progress
				// update.
				contentIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
				// Blocks this thread for the whole transfer; progress notifications are posted
				// from inside downloadFile.
				boolean down = downloadFile(sourceUrl, file);
				if(down) {
					message.what=1;
					Notification notif_ok = new Notification(android.R.drawable.stat_sys_download_done,context.getString(R.string.downloadSuccess),System.currentTimeMillis());
					notif_ok.flags = Notification.FLAG_ONGOING_EVENT;
					notif_ok.flags = Notification.FLAG_AUTO_CANCEL;

					Intent intent = new Intent();
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setAction(android.content.Intent.ACTION_VIEW);
					// apkFile is the file downloadFile wrote; for an .apk name getMimeType gives
					// the package-archive type, so the system installer answers the VIEW.
					String type = getMimeType(apkFile);
					// Android 7+ refuses file:// links to other apps; the installer reads the file through our FileProvider
					intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile) : Uri.fromFile(apkFile), type);
					// Lets the receiving app read the content URI handed out by the FileProvider
					// on Android 7 and later.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					context.startActivity(intent);
					
					// The same install intent wrapped for the success notification, so tapping it
					// opens the file again.
					PendingIntent contentIntent2 = PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_IMMUTABLE);
					notif_ok = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download_done).setTicker(context.getString(R.string.downloadSuccess))
							.setContentTitle("Sample Store").setContentText(context.getString(R.string.downloadSuccess)).setContentIntent(contentIntent2).setAutoCancel(true).build();
					//将Notification添加到notificationManager中，执行
					notificationManager.notify(R.drawable.app_icon, notif_ok);
				} else {
					message.what=2;
					Notification notif_error = new Notification(android.R.drawable.stat_sys_download_done,context.getString(R.string.downloadFailure),System.currentTimeMillis());
					notif_error.flags = Notification.FLAG_AUTO_CANCEL;

					//增加清除通知
					PendingIntent contentIntent2 = PendingIntent.getActivity(context,0,new Intent(),PendingIntent.FLAG_IMMUTABLE);
					notif_error = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download_done).setTicker(context.getString(R.string.downloadFailure))
							.setContentTitle(context.getString(R.string.downloadFailure)).setContentIntent(contentIntent2).setAutoCancel(true).build();
					// Uses the same notification id as the success case, so a later result
					// replaces an earlier one; the progress notification uses R.id.downLoadIcon
					// instead.
					notificationManager.notify(R.drawable.app_icon, notif_error);
				}

			}  else {
				//SD卡不可用
				Toast.makeText(context, Environment.getExternalStorageState(), Toast.LENGTH_SHORT).show();
				// Failure code; the finally block sends it.
				message.what=2;
			}
		} catch (Exception e) {
			Log.e("download", "AppFileDownUtils catch Exception:", e);
			message.what=2;
		} finally {
			// Runs on every path, exceptions included, so the handler gets one final result
			// message per run.
			handler.sendMessage(message);
		}
	}
	
	private String getMimeType(File file) {
		String mimeType = "";
		String fName = file.getName();
		String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length())
				.toLowerCase(); // 取得文件后缀名并化小写
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid")||end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
			mimeType = "audio"; // 音频文件
		} else if (end.equals("3gp") || end.equals("mp4")) {
			mimeType = "video"; // 视频文件
		} else if (end.equals("jpg") || end.equals("gif") || end.equals("png")
			|| end.equals("jpeg") || end.equals("bmp")) {
			mimeType = "image"; // 图片文件
		} else if (end.equals("apk")) {
			return "application/vnd.android.package-archive";
		} else {
			mimeType = "*";
		}
		
		if (end.equals("apk"))
			return mimeType;
		else
			return mimeType + "/*";
	}
	
	/**
	 * 清理临时文件
	 */
	public void deleteTempFile() {
		Log.i("AutoUpdate", "The TempFile(" + tempFilePath + ") was deleted.");
		File tmpFile = new File(tempFilePath);
		// Deletes only when something exists at the path; the result of delete is not checked.
		if (tmpFile.exists()) {
			tmpFile.delete();
		}
	}
	
	/**
	 * 下载文件函数
	 */
	public boolean downloadFile(String sourceUrl, File file) {
		// an address whose last part has no extension, as ".../download/latest", gives the file the caller's name
		downloadUrl=sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1).contains(".") ? sourceUrl : fileName;
		/* 取得扩展名 */
		extension = downloadUrl.substring(downloadUrl.lastIndexOf(".") + 1, downloadUrl.length()).toLowerCase();
		
		/* 取得文件名 */
		fileBaseName=downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.lastIndexOf("."));

		// Example: ".../files/shop.apk" gives extension "apk" and fileBaseName "shop". A name with
		// no dot makes lastIndexOf(".") -1, so the fileBaseName substring throws before this try
		// and lands in run()'s catch, giving what 2.
		try {
			URL url = new URL(sourceUrl);
			/* 取得连接对象 */
			HttpURLConnection huc = (HttpURLConnection) url.openConnection();
			if (huc == null) {
				return false;
			}
			// Only the read timeout is limited, to 10 seconds per read.
			huc.setReadTimeout(10 * 1000); //readTimeout(10秒)
			huc.setDoInput(true);
			huc.connect();
			int responseCode = huc.getResponseCode();
			// Any status other than 200 falls through to the final return false.
			if (responseCode == HttpURLConnection.HTTP_OK) {
				// getContentLength gives -1 when the server sends no length; then percent comes
				// out negative and the readedLength == totalLength branch is not reached.
				int totalLength = huc.getContentLength();
				InputStream is = huc.getInputStream();
				
				/* 通过FILE控制档名与PATH取得文件实体 */
				File apkFile = new File(Environment.getExternalStorageDirectory(), fileBaseName+"."+extension);
				// The output file is the storage root plus fileBaseName.extension; this.apkFile
				// hands it to run() for the install intent.
				this.apkFile=apkFile;
				
				/* 取得文件路径 */
				tempFilePath=apkFile.getAbsolutePath();
				// Removes any earlier copy at that path before the new output stream opens.
				deleteTempFile();
				/* 开启档案输出串流 */
				FileOutputStream fos = new FileOutputStream(apkFile);
				
				int readedLength = 0;
				byte[] buf = new byte[1024];
				int length =-1;
				int updateLength = -1;
				
				// Read bytes to the Buffer until there is nothing more to read(-1).
				while ((length = is.read(buf)) != -1) {
					readedLength = readedLength + length;
					// Worked example: 512000 of 1024000 bytes read gives (int)(51200000.0 /
					// 1024000) = 50, shown as 50%.
					int percent = (int) (readedLength * 100.0 / totalLength);
					fos.write(buf,0,length);
					
					// Locks on this thread object around the updates to the shared notification
					// and RemoteViews.
					synchronized (this) {
						if (readedLength == totalLength) {
							// When all bytes are in, the progress notification is removed; its id
							// matches the notify call below.
							notificationManager.cancel(R.id.downLoadIcon);
						} else {
							// Posts only when the whole-number percent changes, so a large file
							// causes at most one notify per percent step rather than one per 1 KB
							// buffer.
							if (updateLength != percent) {
								updateLength = percent;
								//当前信息显示为下载的百分比 
								notificationView.setTextViewText(R.id.progressPercent, percent+"%");
								// 当前数据显示:100，当前进度：根据实际下载的百分比显示，false
								notificationView.setProgressBar(R.id.downLoadProgress, 100, percent, false);
								//更新
								notification.contentView = notificationView;
								notification.contentIntent = contentIntent;
								notificationManager.notify(R.id.downLoadIcon, notification);
							}
						}
					}
				}
				// On success the output is flushed and closed before true is returned, so run()
				// opens a complete file.
				fos.flush();
				fos.close();
				is.close();
				return true;
			}
		} catch (Exception e) {
			Log.e("download", "downloadFile catch Exception:", e);
			return false;
		}
		// Reached for responses other than 200.
		return false;
	}
	
}
