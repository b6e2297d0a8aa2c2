/*
 * Acts as one entry point that forwards app setup, activity setup, payment, exit, ad and lifecycle
 * calls to a payment manager, an ad manager, a second ad track and an analytics manager, all
 * created once in the constructor. appInit is meant for the Application and activityInit for each
 * Activity. activityInit stores the Activity in the static actContext, which getResId and
 * getLanguageType read, so those two need activityInit to have run first. The shared MainHandle
 * lets the payment and ad managers ask for an Activity to be started by class name. Helper methods
 * read an asset text file, cut a substring between markers and show privacy dialogs.
 */
package com.lanledex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.lanledex.d.ChannelInterface;
import com.lanledex.d.ChotInterface;
import com.lanledex.d.ExitListener;
import com.lanledex.d.MchGGinterface;
import com.lanledex.d.PayListener;
import com.lanledex.d.UmentSDKInterface;
import com.lanledex.d.dap;
import com.lanledex.elg.UmentManager;
import com.lanledex.qogwjh.ChannelManager;
import com.lanledex.qogwjh.CommonDialog;
import com.lanledex.qogwjh.PrivacyView;
import com.lanledex.qogwjh.mfnngr.ChotManager;
import com.lanledex.uke.ChggManager;
import com.lanledex.util.ActivityCollector;
import com.lanledex.ywqqyrcb.SdkConfig;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class McSdkManager implements ChannelInterface, MchGGinterface {

    public ChannelManager paysdk;

    public ChggManager ggsdk;

    public ChotInterface otsdk;

    public UmentSDKInterface usdisdk; //友盟+

    /**
     * Shared with paysdk and ggsdk through setMainHande. It is created at field init so it exists
     * before the constructor hands it out, and as a no-argument Handler it binds to the Looper of
     * the thread that constructs this object.
     */
    public MainHandle mh = new MainHandle();

    /**
     * Holds the Activity last passed to activityInit and stays null until then, so getResId throws
     * NullPointerException if called earlier.
     */
    public static Context actContext;

    public static McSdkManager instance;

    //english,russian,arabic,chenese,hongkong
    //korean,japanese,bp,espanish,deguo,faguo,bijiala,manilai,indi,yuenan
    public static int english_Language_en = 0; //英语
    /**
     * Public numeric language codes, in the same integer form that getLanguageType returns. The
     * numbers do not follow declaration order: English is 0, simplified Chinese 1 and Russian 2.
     */
    public static int eyu_Language_ru = 2;   //俄语
    public static int alabo_Language_ar = 3;  //阿拉伯语
    public static int china_Language_rCN = 1; //简体中文
    public static int china_Language_rHK_rTW = 4; //繁体中文
    public static int hanyu_Language_rKR = 5; //韩语
    public static int riben_Language_rJP = 6; //日本语
    public static int putaoya_Language_pt = 7;  //葡萄牙语
    public static int xibanya_Language_es = 8;  //西班牙语
    public static int deyu_Language_de = 9;    //德语
    public static int fayu_Language_fr = 10;    //法语
    public static int mengjiala_Language_bn = 11;    //孟加拉语
    public static int malai_Language_ms = 12;    //马来语
    public static int yindi_Language_hi_rIN = 13;    //印地语
    public static int yuenan_Language_vi_rVN = 14;    //越南语


    /**
     * Chooses which ad track isSpingReady asks. Only setOtherGg sets it, and this class never
     * resets it.
     */
    boolean isOtherGg = false;

    /**
     * Lazy singleton with no synchronization. The constructor is also public, so other instances
     * can be made, each with its own MainHandle.
     */
    public static McSdkManager getInstance() {
        if (instance == null)
            instance = new McSdkManager();

        return instance;
    }

    public McSdkManager() {

        // If getInstance throws anything, including an Error, a fresh ChannelManager is used so a
        // failing getInstance does not leave the field null.
        try {
            paysdk = ChannelManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            paysdk = new ChannelManager();
        }

        try {
            ggsdk = ChggManager.getInstance();
        } catch (Throwable e) {
            e.printStackTrace();
            ggsdk = new ChggManager();
        }

        //其他广告赛道
        otsdk = new ChotManager();
        //友盟
        usdisdk = new UmentManager();

        // Gives the shared handler to both managers so they can post what=0 messages that start an
        // Activity. Failures here are only logged.
        try {
            paysdk.setMainHande(mh);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            ggsdk.setMainHande(mh);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public int getGGValue() {
        return SdkConfig.getInstance().getGType();
    }

    public void setGGValue(int value) {
        SdkConfig.getInstance().setGGValue(value);
    }


    /**
     * Looks up a resource id by name and type in the app's own package through actContext, and
     * returns 0 when no such resource exists.
     */
    public int getResId(String name, String type) {
        Context context = actContext;

        Resources resources = context.getResources();
        return resources.getIdentifier(name, type, context.getPackageName());
    }


    /**
     * Reads the language_wppsdk_strings string resource and parses it as an integer. If the lookup
     * throws, including when actContext is still null, lan stays "0" and the result is English. A
     * value that is not a number makes Integer.valueOf throw NumberFormatException, which is not
     * caught here.
     */
    public int getLanguageType() {

        String lan = "0";

        try {
            lan = actContext.getResources()
                    .getString(getResId("language_wppsdk_strings", "string"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("=====" + lan);
        return Integer.valueOf(lan);
    }

    @Override
    public void appInit(Application appContext) {
        paysdk.appInit(appContext);
        ggsdk.appInit(appContext);
        otsdk.appInit(appContext);
    }

    @TargetApi(Build.VERSION_CODES.P)
    @Override
    public void activityInit(Activity appContext) {

        // Only on Android P and later: the window goes full screen and content may extend into the
        // display cutout on short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //全屏及刘海屏适配
            //layoutInDisplayCutoutMode
            View decorView = appContext.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            appContext.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // actContext is assigned only after the activity is registered and the window flags are
        // set; getResId and getLanguageType read it.
        ActivityCollector.getInstance().addActivity(appContext);

        actContext = appContext;

        //sdk 自定义UI初始化
        McUIManager.getInstance().init(appContext);


        // The managers' activityInit calls run after McUIManager.init, and analytics init comes
        // last.
        paysdk.activityInit(appContext);
        ggsdk.activityInit(appContext);
        otsdk.activityInit(appContext);

        //友盟+初始化
        usdisdk.init(appContext);

    }

    @Override
    public void mcpay(int productId, float payMoney, String thirdBillNo, PayListener payListener) {
        // A positive testValue replaces the caller's amount, read as hundredths: testValue 1 gives
        // 0.01 and 150 gives 1.5. Zero or a negative value keeps payMoney.
        int testValue = SdkConfig.getInstance().testValue;
        if (testValue > 0) {
            payMoney = (float) testValue / 100;
        }

        paysdk.mcpay(productId, payMoney, thirdBillNo, payListener);
    }

    public boolean hasMore() {
        return SdkConfig.getInstance().hasmore;
    }

    @Override
    public void more() {
        paysdk.more();
    }

    @Override
    public void exit(final ExitListener exitListener) {


        // Wraps the caller's listener so that on a confirmed exit every activity tracked by
        // ActivityCollector is closed before the caller's onExit runs. Cancel passes straight
        // through. The payment manager decides which callback fires.
        ExitListener exitListenerSdk = new ExitListener() {

            @Override
            public void onExit() {
                //优先执行sdk的退出事件，然后再执行上层游戏内的退出事件
                ActivityCollector.getInstance().exit();
                exitListener.onExit();
            }

            @Override
            public void onCancel() {
                //取消退出
                exitListener.onCancel();
            }
        };
        paysdk.exit(exitListenerSdk);

    }

    @Override
    public void doQuery(PayListener payListener) {
        paysdk.doQuery(payListener);
    }


    /**
     * All three ad calls go only to ggsdk, whatever isOtherGg is set to. Each one also prints a
     * short tag to standard output.
     */
    @Override
    public void xv(dap adsListener) {
        ggsdk.xv(adsListener);
        System.out.println("cp");
    }

    @Override
    public void sgcfadsxxo(dap adsListener) {
        ggsdk.sgcfadsxxo(adsListener);
        System.out.println("hf");
    }

    @Override
    public void qabtti(dap adsListener) {
        System.out.println("sp");
        ggsdk.qabtti(adsListener);
    }


    /**
     * onResume and onPause reach all four managers. The remaining lifecycle methods skip the
     * analytics manager.
     */
    @Override
    public void onResume() {
        paysdk.onResume();
        ggsdk.onResume();
        otsdk.onResume();
        usdisdk.onResume();
    }

    @Override
    public void onPause() {
        paysdk.onPause();
        ggsdk.onPause();
        otsdk.onPause();
        usdisdk.onPause();
    }

    @Override
    public void onStart() {
        paysdk.onStart();
        ggsdk.onStart();
        otsdk.onStart();
    }

    @Override
    public void onStop() {
        paysdk.onStop();
        ggsdk.onStop();
        otsdk.onStop();
    }

    @Override
    public void onRestart() {
        paysdk.onRestart();
        ggsdk.onRestart();
        otsdk.onRestart();
    }

    @Override
    public void onNewIntentInvoked(Intent intent) {
        paysdk.onNewIntentInvoked(intent);
        ggsdk.onNewIntentInvoked(intent);
        otsdk.onNewIntentInvoked(intent);
    }

    @Override
    public void onDestroy() {
        paysdk.onDestroy();
        ggsdk.onDestroy();
        otsdk.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        paysdk.onActivityResult(requestCode, resultCode, data);
        ggsdk.onActivityResult(requestCode, resultCode, data);
        otsdk.onActivityResult(requestCode, resultCode, data);
    }

    public void setOtherGg() {
        isOtherGg = true;
    }

    /**
     * Both preloads share one try block, so if ggsdk throws, the otsdk preload is skipped.
     */
    @Override
    public void preloadSping() {
        try {
            ggsdk.preloadSping();
            otsdk.preloadSping();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks only the track chosen by isOtherGg. If that call throws an Exception, the method
     * reports true.
     */
    @Override
    public boolean isSpingReady() {
        try {
            if (isOtherGg) {
                return otsdk.isSpingReady();
            } else {
                return ggsdk.isSpingReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Posts a what=0 message carrying the Context and the class name to MainHandle, so the
     * Activity is started on the handler's thread rather than the caller's.
     */
    public void sendMessageIntentAct(Context act, String actName) {
        Message msg = Message.obtain();
        msg.obj = act;
        msg.what = 0;
        Bundle data = new Bundle();
        data.putString("classname", actName);
        msg.setData(data);
        mh.sendMessage(msg);
    }

    /**
     * Handles what=0 by loading the class named under "classname" and starting it from the Context
     * in msg.obj. A name that can't be loaded starts nothing.
     */
    class MainHandle extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with any other what value are ignored.
            if (msg.what == 0) {
                // msg.obj must be a Context, or this cast throws ClassCastException.
                Context act = (Context) msg.obj;
                String clasname = msg.getData().getString("classname");
                Class<?> cclass = null;
                try {
                    // A name that is present but unknown is caught below and starts nothing. A
                    // null name makes forName throw NullPointerException, which is not caught.
                    cclass = Class.forName(clasname);

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    return;
                }
                Intent intent = new Intent(act, cclass);
                act.startActivity(intent);
            }
        }
    }

    /**
     * Reads an asset as UTF-8 and joins its lines without separators, so lines "a" and "b" become
     * "ab". Any exception is logged and whatever was read so far is returned, so a missing file
     * yields nothing.
     */
    public String getAssetFile(Context context, String filename) {
        //1、创建StringBuffer
        StringBuffer sb = new StringBuffer();

        try {
            //2、得到其AssetManager对象，并通过AssetManager对象打开要读取的文件并得到输入流
            AssetManager am = context.getResources().getAssets();
            InputStream inputStream = am.open(filename);

            //3、得到InputStreamReader
            InputStreamReader isr = new InputStreamReader(inputStream, "UTF-8");

            //4、得到BufferedReader
            BufferedReader br = new BufferedReader(isr);

            //5、逐行读取数据
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //6、返回结果
        return sb.toString();
    }


    /**
     * 截取字符串：在tag1之后，取tag2与tag3之间的内容
     */
    public String getStr(String str, String tag1, String tag2, String tag3) {
        // Example: for str "x COMPANYNAME<string>Foo</string>", tag1 "COMPANYNAME", tag2
        // "<string>" and tag3 "</string>", the method returns "Foo". It returns null when any tag
        // is missing, and a null str throws inside the try and also gives null.
        try {
            int pos = str.indexOf(tag1);
            if (pos == -1) {
                return null;//返回空
            }
            // tag2 is searched only from tag1 onward, so a tag2 that appears earlier in str is
            // ignored.
            String tmp = str.substring(pos, str.length());
            pos = tmp.indexOf(tag2);
            if (pos == -1) {
                return null;//返回空
            }

            // tag3 is searched only after the end of tag2, and the first match ends the result.
            tmp = tmp.substring(pos + tag2.length(), tmp.length());
            pos = tmp.indexOf(tag3);
            if (pos == -1) {
                return null;//返回空
            }
            tmp = tmp.substring(0, pos);
            return tmp;
        } catch (Exception e) {
            System.out.println("没找到，返回空");
            e.printStackTrace();
            return null;//返回空
        }
    }

    /**
     * 关于隐私的提示
     */
    public void showDialogYszc(Context cont, com.lanledex.ui.Callback callback) {
        // Shows a PrivacyView, which receives the callback, through McUIManager's dialog display.
        McUIManager.getInstance().showDialogView(new PrivacyView(cont, callback), cont);
    }


    public void ysxy(Context actCont) {

        String yszcTxt = null;

        // The name placed in the text comes from the COMPANYNAME entry of the config.txt asset. If
        // getStr returns null, string concatenation inserts the word "null".
        String configStr = getAssetFile(actCont, "config.txt");
        String Cname = getStr(configStr, "COMPANYNAME", "<string>", "</string>");
        yszcTxt = "欢迎使用" + Cname
                + "（以下简称“我们”）提供的游戏，我们严格遵守法律法规，根据《关于贯彻实施<网络游戏管理暂行办法>的通知》，《互联网个人信息安全保护指南》等相关政策法规的规定，"
                + "遵循安全可靠的隐私保护原则，制定本《隐私保护政策》（以下简称本政策”)。目的为使用户清晰的了解信息的收集、使用、共享与保护。\n"
                + "建议您完整地阅读本隐私权政策，以帮助您了解维护自己隐私权的方式。如您对本隐私权政策有任何疑问，您可以通过平台公布的联系方式与我们联系。如果您不同意本隐私权政策任何内容，您应立即停止使用平台服务。如您继续使用本平台的任一服务，即意味着您已同意我们按照本隐私权政策来合法收集、使用、分享您的相关信息。\n"
                + "我们重视未成年人的个人信息保护，如您为未成年人，建议您请您的监护人仔细阅读本隐私权政策,并在征得您的监护人 同意的前提下使用我们的服务或向我们提供信息。\n\n"
                + "一、我们收集的信息\n"
                + "我们根据合法、正当、必要的原则，仅收集实现产品功能所必要的信息。\n"
                + "1.1您在使用我们服务时主动提供的信息\n"
                + "1.1.1您在注册帐户时填写的信息。例如，您在注册帐户时所填写的昵称、手机号码。\n"
                + "1.1.2您在使用服务时上传的信息。例如，您在使用游戏、社区时，上传的头像、分享的照片。\n"
                + "1.2我们在您使用服务时获取的信息\n"
                + "1.2.1日志信息。当您使用我们的服务时，我们可能会自动收集相关信息并存储为服务曰志信息。\n"
                + "1.2.1.1设备信息。例如，设备型号、操作系统版本、唯一设备标识符、电池、信号强度等信息。\n"
                + "1.2.1.2软件信息。例如，软件的版本号、浏览器类型。为确保操作环境的安全或提供服务所需，我们会收集有关您使用的移动应用和其他软件的信息。\n"
                + "1.2.1.3我们的产品集成友盟+SDK，友盟+SDK需要收集您的设备Mac地址、唯一设备识别码（IMEI/android ID/IDFA/OPENUDID/GUID、SIM 卡 IMSI 信息）以提供统计分析服务，并通过地理位置校准报表数据准确性，提供基础反作弊能力。\n\n"
                + "二、我们如何使用信息\n"
                + "收集您的信息是为了向您提供优质、个性化服务的目的，为了实现该目的，我们会把您的信息用于下列用途：\n"
                + "1.向您提供您使用的各项服务，并维护、改进这些服务。\n"
                + "2.向您推荐您可能感兴趣的内容，包括但不限于通过系统向您展示个性化的推广信息，向您发出产品和服务信息，或者在征得您同意的情况下与的合作伙伴共享信息以便他们向您发送有关其产品和服务的信息。如您不希望接收上述信息，可通过相应的退订功能进行退订。\n"
                + "3.我们可能使用您的个人信息以预防、发现、调查欺诈、危害安全、非法或违反与我们或其关联方协议、政策或规则的行为，以保护您、其他我们用户，或我们或其关联方的合法权益。\n"
                + "4.我们可能会将来自某项服务的个人信息与来自其他服务的信息结合起来，用于为了给您提供更加个性化的服务使用，例如让您拥有更广泛的社交圈的需要而使用、共享或披露。\n"
                + "5.经您许可的其他用途。\n\n"
                + "三、我们如何共享信息\n"
                + "我们对您的信息承担保密义务，不会为满足第三方的营销目的而向其出售或出租您的任何信息，我们会在下列情况下才将您的信息与第三方共享：\n"
                + "1.事先获得您的同意或授权。\n"
                + "2.根据法律法规的规定或行政或司法机构的要求。\n"
                + "3.向关联方分享您的个人信息。\n"
                + "4.向可信赖的合作伙伴提供您的个人信息，让他们根据我们的指示并遵循我们的隐私权政策以及其他任何相应的保密和安全措施来为我们处理这些信息。\n\n"
                + "四、您的个人信息保护\n"
                + "为保障您的信息安全，我们努力采取各种合理的安全措施来保护您的信息，以防信息的泄漏、毀损或者丟失，包括但不限于SSL信息加密存储、数据中心的访问控制。我们对可漏、毁损或者丟失包括但不限于SSL、信息加密存储、数据中 心的访问控制。尽管有前述安全措施，但也请您理解，由于技术的限制以及可能存在的各种恶意行为，在互联网上不能保 证百分之百的安全。\n"
                + "请您妥善保护自己的个人信息，仅在必要的情形下向他人提供，并且对此行为产生的后果承担责任。如您发现自己的个人信息泄密，尤其是你的账户及密码发生泄露，请您立即联络客服，以便采取相应措施。\n\n"
                + "五、关于《隐私政策》变更\n"
                + "本《隐私政策》的条款对使用本公司网站及其搜集到的信息具有约束性。我们对此政策保留修改权，如有重大变更，我们会竭力在官方网站上做出明确通知。\n\n"
                + "六、如何联系我们\n"
                + "我们非常尊重每一位用户的隐私，并竭力保护用户的个人信息，"
                + "如果您对本隐私政策有任何疑问、意见或建议，欢迎联系我们000-00000000，我们会尽快做出回复。";

        CommonDialog dialog = new CommonDialog(actCont);
        // Both buttons only dismiss the dialog; neither one records a choice or calls back.
        dialog.setTitle("用户协议和隐私政策").setMessage(yszcTxt).setSingle(false)
                .setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                    }
                })
                .setSingle(true).show();
    }


}
