/*
 * Uploads images to the server as a multipart/form-data POST on a background thread and reports
 * the outcome through the caller's Handler. Each uploadFile overload checks connectivity, shows
 * the optional progress dialog, then on a new thread copies every non-empty path into the
 * FileCache directory with FileCache.transImage and keeps only the non-empty copies. postFile
 * builds the URL from the request flag and the query parameters, streams each file as one part,
 * and sends either the response text or HTTP_FAIL. The cached copies are deleted afterwards
 * whether or not the request succeeded.
 */
package com.fenbevex.admireworld.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ab.global.AbAppException;
import com.ab.util.AbStrUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenbevex.admireworld.entity.BaseEntity;
import com.fenbevex.admireworld.http.HttpConstant;
import com.fenbevex.admireworld.http.HttpResult;
import com.fenbevex.admireworld.view.SafeProgressDialog;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @类说明：上传文件工具类
 */
public class FileUploadUtil {
	
	public final static int UPLOAD_SUCCESS = 10000; 

	/**
	 * Messages are sent from the upload thread, so results arrive on the thread that owns this
	 * handler's looper.
	 */
	private Handler handler ;
	
	//实体基类
	private BaseEntity baseEntity = null;

	private Context context;

	//网络请求标识
	private int flag;
	
	/**
	 * Stays null when the constructor's message is empty, which is why every show and dismiss call
	 * checks for null first.
	 */
	private ProgressDialog progressDialog = null;
	
	public FileUploadUtil(Context ct,Handler handler,int requestFlag,String progressDialogMsg){
		this.handler = handler;
		this.context = ct;
		this.flag = requestFlag;
		
		if(!StringUtil.isEmpty(progressDialogMsg)){
			this.progressDialog = new SafeProgressDialog(ct, progressDialogMsg);
		}
	}
	
	/**
	 * Same as the other constructor but also stores an entity; the other one leaves baseEntity
	 * null.
	 */
	public FileUploadUtil(Context ct,Handler handler,BaseEntity bEntity,int requestFlag,String progressDialogMsg){
		this.handler = handler;
		this.context = ct;
		this.baseEntity = bEntity;
		this.flag = requestFlag;
		
		if(!StringUtil.isEmpty(progressDialogMsg)){
			this.progressDialog = new SafeProgressDialog(ct, progressDialogMsg);
		}
	}

	/**
	 * @方法说明：上传图片,按分组
	 * @方法名称：uploadFile
	 * @返回值：void
	 */
	public void uploadFile(final HashMap<String,String> params,final LinkedList<ArrayList<String>> selectedData) {
		// Connectivity is checked on the calling thread, and the Toast needs that thread to have a
		// looper, normally the UI thread; on failure no upload thread is started.
		if(!HttpResult.isNetworkConnected(context)){
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			Toast.makeText(context, "网络连接异常！", Toast.LENGTH_SHORT).show();
		}else{
			//提示框打开
			if(this.progressDialog != null){
				// Dismissing before showing means a dialog still open from an earlier call is
				// reset rather than stacked.
				this.progressDialog.dismiss();
				this.progressDialog.show();
			}
			
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						HashMap<String,File>files = new HashMap<String,File>();
						// i walks the groups and j walks the paths inside each group; empty or
						// null groups are skipped.
						for(int i=0;i<selectedData.size();i++){
							ArrayList<String> imagePaths = selectedData.get(i);
							if(imagePaths != null && imagePaths.size()>0){
								for(int j=0;j<imagePaths.size();j++){
									String path = imagePaths.get(j);
									if(!StringUtil.isEmpty(path)){
										int prefix = path.lastIndexOf("/");
										// substring keeps the leading slash, so
										// "/sdcard/pics/b.jpg" becomes the cache directory plus
										// "/b.jpg".
										String fileName = FileCache.getDirectory()+path.substring(prefix);
										File file = new File(fileName);
										// A cached copy that already exists is reused instead of
										// being converted again.
										if(!file.exists()){
											FileCache.transImage(path, file, 60);
										}
										// A copy that was never written has length 0 and is left
										// out of the upload.
										if(file.length()>0){
											// The key encodes position: the third path of the
											// second group (j=2, i=1) becomes "file2_1", which
											// postFile sends as the part's filename.
											files.put("file"+j+"_"+i, file);
										}
									}
								}
							}
						}
						
						Log.i("TAG","file size : "+files.size());
						
						postFile(params,files);
					} catch (AbAppException e) {
						e.printStackTrace();
						// Conversion or upload failures end here, so the dialog is closed on this
						// path as well as in postFile.
						handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
						if(progressDialog != null){
							progressDialog.dismiss();
						}
					}
				};
			}).start();
		}
	}
	
	/**
	 * @方法说明：上传图片
	 * @方法名称：uploadFile
	 * @返回值：void
	 */
	public void uploadFile(final HashMap<String,String> params,final List<String> imagePaths) {
		if(!HttpResult.isNetworkConnected(context)){
			handler.sendEmptyMessage(HttpConstant.NET_CONN_ERROR);
			Toast.makeText(context, "网络连接异常！", Toast.LENGTH_SHORT).show();
		}else{
			//提示框打开
			if(this.progressDialog != null){
				this.progressDialog.dismiss();
				this.progressDialog.show();
			}
			
			new Thread(new Runnable(){
				@Override
				public void run() {
					try {
						HashMap<String,File>files = new HashMap<String,File>();
						if(imagePaths != null && imagePaths.size()>0){
							for(String path:imagePaths){
								Log.i("TAG",path+"********filePath***");
								if(!StringUtil.isEmpty(path)){
									if(path.startsWith("http://")){
										// Remote URLs are swapped for the file ImageLoader keeps
										// in its disk cache, so only a locally cached image can be
										// copied.
										path = ImageLoader.getInstance().getDiscCache().get(path).getPath();
									}	
									
									int prefix = path.lastIndexOf("/");
									
									String fileName = FileCache.getDirectory()+path.substring(prefix);
									Log.i("TAG",fileName+"******path*****");
									File file = new File(fileName);
									if(!file.exists()){
										FileCache.transImage(path, file, 60);
									}else{
										Log.i("TAG",fileName+"******file exist*****");
									}
									if(file.length()>0){
										// Keyed by file name, so two paths with the same last
										// segment collapse into one entry.
										files.put(file.getName(), file);
									}
								}
							}
						}
						
						Log.i("TAG","file size : "+files.size());
						
						postFile(params,files);
					} catch (AbAppException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
						if(progressDialog != null){
							progressDialog.dismiss();
						}
					}
				};
			}).start();
		}
	}

	/**
	 * @方法说明：java端模拟表单 提交文件
	 * @方法名称：postFile
	 * @param params
	 * @param files
	 * @return void
	 */
	private void postFile(HashMap<String,String> params,HashMap<String,File>files) throws AbAppException {
		
		// The same flag chooses the endpoint here and becomes the message what on success.
		String actionUrl = HttpConstant.getURL(this.flag);
		
		if(params != null && params.size()>0){
			actionUrl += "?";		
			// Callers URL-encode the values that need it, so they are appended as given.
			for (Map.Entry<String, String> param:params.entrySet()) {
				actionUrl +=param.getKey()+"="+param.getValue()+"&";
			}
			// Drops the trailing "&": {a=1, b=2} gives "url?a=1&b=2&", trimmed to "url?a=1&b=2".
			// Pair order follows HashMap iteration.
			actionUrl =actionUrl.substring(0, actionUrl.length()-1);
		}
		
		// A fresh random boundary is used for each request so that it does not match bytes inside
		// the uploaded files.
		String BOUNDARY = UUID.randomUUID().toString(); // 边界标识 随机生成
		String PREFIX = "--";
		String LINEND = "\r\n";
		String MULTIPART_FROM_DATA = "multipart/form-data";
		String CHARSET = "UTF-8";
		HttpURLConnection conn = null;
		try {
			// This is a system property, so it changes keep-alive for every HttpURLConnection in
			// the process, not only this one.
			System.setProperty("http.keepAlive", "false");
			URL uri = new URL(actionUrl);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			// 不使用缓存
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
					+ ";boundary=" + BOUNDARY);
			DataOutputStream outStream = new DataOutputStream(conn
					.getOutputStream());
			if(files != null && files.size()>0){
				// 遍历map中的值
				int num=0;
				// Field names are file_0, file_1 and so on, in HashMap iteration order, so a field
				// number is not tied to a particular input path.
				for (Map.Entry<String, File> file:files.entrySet()) {						
					StringBuilder sb = new StringBuilder();
					sb.append(PREFIX);
					sb.append(BOUNDARY);
					sb.append(LINEND);
					/**
					 * 这里重点注意： name里面的值为服务器端需要key 只有这个key 才可以得到对应的文件
					 * filename是文件的名字，包含后缀名的 比如:abc.jpg
					 */
					// 文件域的名字是file_序号
					sb.append("Content-Disposition:form-data; name=" + "file_"+num+";filename=\""
							+file.getKey()+ "\"" + LINEND);
					sb.append("Content-Type: application/octet-stream; charset="
							+ CHARSET + LINEND);
					sb.append(LINEND);
					outStream.write(sb.toString().getBytes());
					InputStream is = new FileInputStream(file.getValue());
					try {
						byte[] buffer = new byte[1024];
						int len = 0;
						while ((len = is.read(buffer)) != -1) {
							outStream.write(buffer, 0, len);
						}
					} finally {
						is.close();
					}
					// Each part's data ends with CRLF before the next boundary line or the closing
					// delimiter.
					outStream.write(LINEND.getBytes());
					
					num++;
				}
			}
			
			Log.i("AdmireWorld", "request params:" + String.valueOf(params));
			// 请求结束标志
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND)
					.getBytes();
			// The closing delimiter is the boundary with "--" on both sides, which tells the
			// server there are no more parts.
			outStream.write(end_data);
			outStream.flush();
			outStream.close();
			// 得到响应码
			int ret = conn.getResponseCode();
			Log.i("AdmireWorld", "request end:" + new String(end_data).toString() + "responseCode"
					+ ret);
			// Only 200 counts as success; any other status sends HTTP_FAIL without reading the
			// body.
			if (ret == 200) {
				InputStream in = conn.getInputStream();
				String result = AbStrUtil.convertStreamToString(in);
				Log.i("AdmireWorld", "result:" + result);
				// The message carries what=flag, arg1=200 and the response body string as obj.
				handler.obtainMessage(flag,ret,0,result).sendToTarget();
			} else {
				handler.sendEmptyMessage(HttpConstant.HTTP_FAIL);
			}
			//取消进度框
			if(this.progressDialog != null){
				// An exception thrown before this point skips this dismiss, and the catch in the
				// upload thread closes the dialog instead.
				this.progressDialog.dismiss();
			}
		} catch (Exception e) {
			// Any failure is rethrown wrapped; the upload thread prints it and sends -2 to the
			// handler.
			throw new AbAppException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			//清空发布时的缓存文件
			for(File file : files.values()){
				// Runs after success or failure, so the cached copies, including ones reused from
				// earlier calls, are removed once the request ends.
				if(file != null && file.exists()){
					file.delete();
				}
			}
		}
	}
}
