/*
 * Launch activity that takes the app from start-up to the game. It can show a splash image, then a
 * privacy consent dialog, then Android 6 runtime permission requests, and then it runs InitManager
 * and starts cz. The usual path is onCreate, crequestPerssion, yixy, checkAndRequestPermission,
 * onRequestPermissionsResult and finally next; onActivityResult also reruns yixy. permissionMap is
 * filled once in onCreate and decides which permissions are checked. The static lackedPermission
 * list keeps the last missing set for onResume and checkPermisssion.
 */
package com.lanledex;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanledex.d.TakeValueListener;
import com.lanledex.qogwjh.CommonDialog;
import com.lanledex.ui.Callback;
import com.lanledex.uke.cz;
import com.lanledex.util.ActivityCollector;
import com.lanledex.util.DataCleanManager;
import com.lanledex.util.SPUtil;
import com.lanledex.ywqqyrcb.InitManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//android6 权限
@TargetApi(Build.VERSION_CODES.M)
public class tmren extends Activity {
	/**
	 * This is the activity itself, set first in onCreate; yixy and the anonymous callbacks use it.
	 */
	Context context;
	CommonDialog dialog;

	/**
	 * When this is true, onResume asks for the missing permissions again once and then clears it;
	 * its initial value is false.
	 */
	boolean hashelp ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context =this;
		
		ActivityCollector.getInstance().addActivity(this);
		
		// This must be filled before any permission check, because checkAndRequestPermission
		// iterates over its keys.
		permissionMap = new HashMap<String, String>();
		addPermission();
		
		// Bundle.getInt returns 0 for an absent key, so LOGO stays 0 and no splash is shown when
		// the meta-data is missing or the lookup fails.
		int LOGO = 0 ;
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				LOGO= appInfo.metaData.getInt("LOGO");
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The value comes from this activity's own manifest entry, not the application's, and is
		// stored under the same key even when it is null.
		String mainGameActivity = getMetaDataStringFromActivity("mainGame_Activity", null);
		System.out.println("mainGame_Activity"+":"+mainGameActivity);
			
		SPUtil.putValue(this, "mainGame_Activity", mainGameActivity);
		
	    // Both the splash and the permission background image are scaled to exactly these pixel
	    // dimensions.
	    width =getWindowManager().getDefaultDisplay().getWidth();
	    height =getWindowManager().getDefaultDisplay().getHeight();
		// Below Android 6 there are no runtime permissions, so next runs at once; the return skips
		// all the splash code.
		if (LOGO==0) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				System.out.println("=======checkAndRequestPermission===");
				crequestPerssion();
			}else {
				next();
			}
			return;
		}else {
			// A portrait screen, for example 1080 by 1920, picks logo_por.jpg; any other shape
			// picks logo_land.jpg.
			if (width<height) {
				logo = getImageFromAssetsFile(this, "logo_por.jpg");	
			}else {
				logo = getImageFromAssetsFile(this, "logo_land.jpg");	
			}	
		}
		// A failure while scaling or showing the splash only shows a toast, and the delayed step
		// below is still scheduled.
		try {
			logo  = imgMatix(logo, width, height);
			ImageView iv =new ImageView(this);
			iv.setBackground(new BitmapDrawable(logo));
			setContentView(iv);
		}catch(Exception e) {
			Toast.makeText(context, "===没有闪屏===请检查assets里有没有资源文件=logo_por.jpg或者logo_land.jpg===", Toast.LENGTH_LONG).show();
		}
	
		System.out.println("=======show =一些别的渠道的要显示logo=logo=====");
		// The splash stays up for 3000 ms, then the same version check as the no-splash branch
		// runs.
		new Handler().postDelayed(new Runnable() {
				
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					System.out.println("=======checkAndRequestPermission===");
					crequestPerssion();
				}else {
					System.out.println("=======insent act====");
					next();	
				}
					
					
			}
		},3000);
	}
	/**
	 * Starts the consent step by handing the activity context to yixy.
	 */
	public void crequestPerssion() {
		System.out.println("1111");
		
		yixy(context);
		return;
	}
	/**
	 * readLine drops line breaks, so lines are joined with nothing between them; for example,
	 * lines "a" and "b" give "ab". On failure the method returns whatever was read so far, which
	 * is empty if the file could not be opened.
	 */
	public String getAssetFile(Context cont,String flieName) {
		InputStream in = null;
		StringBuffer sb = new StringBuffer();
		try {
			in = cont.getResources().getAssets()
					.open(flieName);// android\\assets资源里面的文件
			InputStreamReader ir = new InputStreamReader(in, "UTF-8"); //防止中文乱码
		
			BufferedReader br = new BufferedReader(ir);
			String s = null;
			while ((s = br.readLine()) != null) {
				sb.append(s);
			}
			br.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sb.toString();
	}
	/**
	 * Resources.getIdentifier returns 0 when this package has no resource with that name and type.
	 */
	public int getResId(Context con,String name,String type) {
		return con.getResources().getIdentifier(name, type, con.getPackageName());
	}                      
	/**弹窗 隐私声明*/
	public void yixy(Context cont) {
		// Reads config.txt from assets. YINSIZHENGCE "0" disables the privacy dialog; a missing tag
		// keeps it.
		String asset =getAssetFile(cont, "config.txt");
		String YINSIZHENGCE = getStr(asset, "YINSIZHENGCE", "<string>", "</string>");
		if ("0".equals(YINSIZHENGCE)) {
			checkAndRequestPermission();
			return;
		}
		// The ysxy flag makes consent a one-time step: once it is stored as true, later launches
		// go straight to the permission check.
		boolean ysxy =SPUtil.getValue(cont,"ysxy",false);
		if (ysxy==false) {
			//调用显示用户协议和隐私政策
			McSdkManager.getInstance().showDialogYszc(cont, new Callback() {
				
				@Override
				public void doCallBack() {
					// Consent is recorded before the permission check starts.
					SPUtil.putValue(cont, "ysxy", true);
					checkAndRequestPermission();
				}
			});
		}else {
			checkAndRequestPermission();
		}
	}
	
	  /***
     * 判断是否清垃圾
     */
    public void qingdang(String qing) {
    	// Reads the single character right after "SD". For example, "xSD1" gives 1. Any other
    	// value, a non-digit, nothing after "SD", or no "SD" at all, leaves data alone.
    	int qu1 =qing.indexOf("SD");
    	String qu2;
    	if (qu1!=-1 && qu1+3<=qing.length() && Character.isDigit(qing.charAt(qu1+2))) {
    		qu2 =qing.substring(qu1+2, qu1+3);
    		int dm =Integer.valueOf(qu2);
    		if (dm==1) {
    			long time =SPUtil.getLongValue(tmren.this, "recordTime", 0);
    			DataCleanManager cd =new DataCleanManager(this);
    			// A recordTime of 0 means no clean has been recorded yet, so the first run that
    			// qualifies clears the data at once.
    			if (time==0) {
    				//清除缓存
    				cd.clearAllDataOfApplication(null);
    				SPUtil.putLongValue(tmren.this, "recordTime", System.currentTimeMillis());
    			}else {
    				long now =System.currentTimeMillis();
    				// 24*60*60*1000 is 86,400,000 ms, so data is cleared at most once a day; a
    				// clean recorded at time T blocks another until T plus 86,400,000.
    				if ( (now - time) >= (24*60*60*1000)  ) {
    					cd.clearAllDataOfApplication(null);
    					SPUtil.putLongValue(tmren.this, "recordTime", System.currentTimeMillis());
    				}
    			}
    			
    		}
    		
    	}
    }

	//获取AndroidManifest.xml文件中的<activity>标签下<meta-data>的数据
	private String getMetaDataStringFromActivity(String key,String defValue) {
		// Returns defValue when the activity has no meta-data or the key is missing; the bundle is
		// null if the component lookup failed.
		PackageManager pm = getPackageManager();
	    ComponentName cn = getComponentName();
	    Bundle bundle = getActivityMetaDataBundle(pm, cn);
	    if (bundle != null && bundle.containsKey(key)) {
	        return bundle.getString(key);
	    } else {
	        return defValue;
	    }
	}
 
	/**
	 * Lookup errors are logged and turned into a null bundle rather than thrown.
	 */
	private Bundle getActivityMetaDataBundle(PackageManager pm, ComponentName cn) {
	    Bundle bundle = null;
	    try {
	        ActivityInfo ai = pm.getActivityInfo(cn,PackageManager.GET_META_DATA);
	        bundle = ai.metaData;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("getMetaDataBundle", e.getMessage(), e);
	    }
	    return bundle;
	}


	  /**
	   * Both key and value are the full requested permission name, so a name matched by several
	   * short names is stored only once.
	   */
	  private Map<String, String> permissionMap;


	  //在AndroidManifest里面添加了的需要动态申请的权限
	  String[] requirePermission = {"READ_CALENDAR","WRITE_CALENDAR","CAMERA","READ_CONTACTS",
			  "WRITE_CONTACTS","GET_ACCOUNTS","ACCESS_FINE_LOCATION","ACCESS_COARSE_LOCATION",
			  "RECORD_AUDIO","READ_PHONE_STATE","CALL_PHONE","READ_CALL_LOG","WRITE_CALL_LOG",
			  "ADD_VOICEMAIL","USE_SIP","PROCESS_OUTGOING_CALLS","BODY_SENSORS","SEND_SMS","RECEIVE_SMS"
			  ,"READ_SMS","RECEIVE_WAP_PUSH","RECEIVE_MMS","READ_EXTERNAL_STORAGE","WRITE_EXTERNAL_STORAGE"};
	  /**
	   * 把AndroidManifest里面的添加上的动态权限加到集合中
	   */
	  public void addPermission(){
	      // The inner getPackageInfo only supplies this package's name for a second query that
	      // includes GET_PERMISSIONS. Matching works by substring, so a manifest entry such as
	      // android.permission.CAMERA is kept because it contains CAMERA. Every requested
	      // permission is compared with every entry in requirePermission.
	      try {
	          PackageManager pm = getPackageManager();
	          PackageInfo packageInfo  = pm.getPackageInfo(pm.getPackageInfo(getPackageName(), 0).packageName, PackageManager.GET_PERMISSIONS);
	          String [] permiss = packageInfo.requestedPermissions;  //获得应用注册的所有权限
	          for(int i = 0;i < permiss.length;i++){
	              String aPermission = permiss[i];
	              for(int j=0;j<requirePermission.length;j++){
	                  if(aPermission.contains(requirePermission[j])){
	                      permissionMap.put(aPermission,aPermission);
	                      System.out.println("需要动态申请的权限："+aPermission);
	                  }
	              }

	          }
	      } catch (PackageManager.NameNotFoundException e) {
	          Log.e(("##ddd"), "Could'nt retrieve permissions for package");
	      }
	  }


	  /*
	  * 获取权限及状态
	  * @param cont
	  */
	  private void getPermisson(Context cont)
	  {
	      try {
	          PackageManager pm = cont.getPackageManager();
	          PackageInfo packageInfo = pm.getPackageInfo(pm.getPackageInfo(cont.getPackageName(), 0).packageName,
	                  PackageManager.GET_PERMISSIONS);
	          String[] permiss = packageInfo.requestedPermissions;
	          for (int i = 0; i < permiss.length; i++) {
	              String aPermission = permiss[i];
	              PermissionInfo pInfo = pm.getPermissionInfo(aPermission, 0);
	              PermissionGroupInfo pgi = pm.getPermissionGroupInfo(pInfo.group, 0);
	          }
	      } catch (PackageManager.NameNotFoundException e) {
	          Log.e(("##ddd"), "Could'nt retrieve permissions for package");
	      }

	  }

	  /**
	   * Returns null when the asset cannot be opened; BitmapFactory also returns null for data it
	   * cannot decode. Callers pass that null on to imgMatix.
	   */
	  public Bitmap getImageFromAssetsFile(Context ctx,String fileName)
	  {
	    Bitmap image = null;
	    AssetManager am = ctx.getResources().getAssets();
	    try
	    {
	      InputStream is = am.open(fileName);
	      image = BitmapFactory.decodeStream(is);
	      is.close();
	    }
	    catch (IOException e)
	    {
	      e.printStackTrace();
	    }
	    return image;
	  }

	  @Override
	  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	      super.onActivityResult(requestCode, resultCode, data);
	      // Coming back from any launched activity restarts the consent step, which goes straight
	      // to the permission check once consent is stored.
	      yixy(context);
	  }

	  Bitmap logo,logo1;
	  /**
	   * This is static so checkPermisssion can read it without an instance. It holds what the last
	   * checkAndRequestPermission found missing and is null before the first check.
	   */
	  static  List<String> lackedPermission;
	  /**
	   * These hold the screen size in pixels from onCreate; imgMatix declares locals with the same
	   * names, which hide these fields.
	   */
	  int width = 0;
	  int height = 0;
	//缩放图片
	  public Bitmap imgMatix(Bitmap bitmap,float newWidth, float newHeight)
	  {
	      if(bitmap==null)
	      {
	          System.out.println("该图片不存在");
	          return null;
	      }
	      int width = bitmap.getWidth();
	      int height = bitmap.getHeight();
	      // 计算缩放比例
	      float scaleWidth = newWidth / width;
	      // Each axis is scaled on its own, so the aspect ratio is not kept. A 720 by 1280 image
	      // on a 1080 by 1920 screen gets 1.5 on both axes, while a 1280 by 720 image gets about
	      // 0.84 and 2.67.
	      float scaleHeight = newHeight / height;
	      // 取得想要缩放的matrix参数
	      Matrix matrix = new Matrix();
	      matrix.postScale(scaleWidth, scaleHeight);
	      // 得到新的图片
	      bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
	              true);
	      return bitmap;
	  }

	  @TargetApi(Build.VERSION_CODES.M)
	  private void checkAndRequestPermission() {
	      // A new list is built on each call, so it reflects the current grant state; only the
	      // permissions in permissionMap are checked.
	      lackedPermission = new ArrayList<String>();
	      for (String permission:permissionMap.keySet()){
	          if(checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED){
	              lackedPermission.add(permission);
	          }

	      }
	      // When nothing is missing, both the background image and the request are skipped.
	      if (lackedPermission.size() == 0) {
	          System.out.println("权限已有进入游戏");
	         next();
	      } else {
	    	  // logo_fullscreen.jpg, scaled to the screen, is shown behind the system dialog. If
	    	  // the asset is missing, logo1 is null, the exception is caught and printed, and the
	    	  // request still goes out.
	    	  logo1 = getImageFromAssetsFile(this, "logo_fullscreen.jpg");	
	          //将bitmap放置到ImageView
		      try {
		    	  System.out.println("width:height"+this.width+"+"+height);
		    	  System.out.println("logo1:width:height"+logo1.getWidth()+"+"+logo1.getHeight());
		    	  logo1  = imgMatix(logo1, this.width, this.height);
		    	  ImageView iv =new ImageView(this);
			      iv.setBackground(new BitmapDrawable(logo1));
			      setContentView(iv);
		         
		      }catch(Exception e) {
		          e.printStackTrace();
		      }
	          // request permissions
	          String[] permissions = new String[lackedPermission.size()];
	          lackedPermission.toArray(permissions);
	          // Request code 1024 is the code that onRequestPermissionsResult checks for.
	          requestPermissions(permissions,1024);

	      }
	  }

	  public void next() {
		  // Everything after initialization happens in this callback. The returned config decides
		  // whether app data is cleared, then cz starts and this activity finishes, so Back does
		  // not return here.
		  InitManager.getInstance().init(this, new TakeValueListener() {
			
			@Override
			public void doCallBack(String config) {
				 qingdang(config); 
					try {
						Intent intent=new Intent(tmren.this, cz.class);
						startActivity(intent);
						finish();
					}catch(Exception e) {
						e.printStackTrace();
					}

			}
		});
	      
	  }

	  /**
	   * 检测所有的权限是否都已授权
	   * @param grantResults
	   * @return
	   */
	  private boolean hasAllPermissionsGranted(int[] grantResults) {
	      // Only an explicit PERMISSION_DENIED fails the check; an empty array counts as all
	      // granted.
	      for (int grantResult : grantResults) {
	          if (grantResult == PackageManager.PERMISSION_DENIED) {
	              return false;
	          }
	      }
	      return true;
	  }

	  @Override
	  protected void onResume() {
	      super.onResume();
	      // This reuses the static list from the last check, with the same request code 1024, and
	      // the flag is cleared so the request happens only once.
	      if(hashelp){
	          String[] permissions = new String[lackedPermission.size()];
	          lackedPermission.toArray(permissions);
	          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	              requestPermissions(permissions,1024);
	          }

	          hashelp = false;
	      }

	  }
	  public static void checkPermisssion(Context context){
	          // context must be an Activity because it is cast to one. Nothing happens before the
	          // first check or when nothing was missing.
	          if(lackedPermission!=null && lackedPermission.size()>0){

	              String[] permissions = new String[lackedPermission.size()];
	              lackedPermission.toArray(permissions);
	              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
	                  ((Activity)context).requestPermissions(permissions,1024);
	              }
	          }
	  }
	  @SuppressLint("NewApi")
	  @Override
	  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	      System.out.println("requestCode:"+requestCode);
	      for (int i = 0 ;i<permissions.length;i++){
	          System.out.println("permissions:"+permissions[i]);
	      }
	      for (int i = 0 ;i<grantResults.length;i++){
	          System.out.println("grantResults:"+grantResults[i]);
	      }

	      // next runs whether or not every permission was granted, so a denial does not block the
	      // game. An empty result array runs nothing and leaves the current screen up.
	      if (grantResults.length > 0) {
	          if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
	              next();
	          } else {


	              next();


	          }
	      }
	  }


		/**
		 * 根据开始和结束的两个字符，获得中间的字符串
		 * @param full   要操作的字符串
		 * @param begin  开始的字符串
		 * @param key1   头的标签
		 * @param key2   尾的标签
		 * @return	String 截取到的字符串
		 */
		public String getStr(String full,String begin,String key1,String key2){
			// key1 is searched only after the first occurrence of begin, and key2 only after that
			// key1. For full "A<string>1</string>YINSIZHENGCE<string>0</string>" with begin
			// YINSIZHENGCE, the result is "0". Any missing piece returns null, and so does a null
			// full, because its exception is caught.
			try{
				String str_1_2 = null;
				String str_2_2 = null;
				String str_v1 = null;
				int p1 = full.indexOf(begin);//找到开始的字符串
				if (p1==-1) {
					return null;
				}
				str_1_2 = full.substring(p1, full.length());
				int p2 = str_1_2.indexOf(key1);
				if (p2==-1) {
					return null;
				}
				str_2_2 = str_1_2.substring(p2+key1.length(), str_1_2.length());//尾部的字符串
				int p3 = str_2_2.indexOf(key2);
				if (p3==-1) {
					return null;
				}
				str_v1 = str_2_2.substring(0, p3);//中间找到的字符串
				return str_v1;

			}catch(Exception e){
				System.out.println("没找到，返回空");
				e.printStackTrace();
				return null;
			}
		}
		 

 
	}
