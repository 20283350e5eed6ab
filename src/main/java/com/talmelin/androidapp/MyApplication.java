/*
 * Sets up the process once in onCreate: it stores server addresses in preferences, configures
 * analytics, social login, Bugly crash and upgrade reporting, JPush and TradeHelper, builds one
 * OkHttp client shared by OkGo and Picasso, and opens the greenDAO database. The object publishes
 * itself through the static instance and registers a ForegroundTracker, which owns
 * startedActivityCount and keeps isForeground current. getInstance, getDaoSession and getDatabase
 * return null until onCreate has reached the steps that set them.
 */
package com.talmelin.androidapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.talmelin.androidapp.config.UrlBuilder;
import com.talmelin.androidapp.gen.DaoMaster;
import com.talmelin.androidapp.gen.DaoSession;
import com.talmelin.androidapp.util.WeChatConfig;
import com.talmelin.androidapp.util2.ApiClient;
import com.talmelin.androidapp.util2.AppInfoUtil;
import com.talmelin.androidapp.util2.PrefsUtil;
import com.talmelin.androidapp.util2.TradeHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.model.HttpParams;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public class MyApplication extends MultiDexApplication {

    private ApiClient apiClient;
    public static MyApplication instance;
    /**
     * Read in onCreate to pick the debug or release id and secret pair and Bugly's debug flag; it
     * is still false there, since nothing sets it earlier.
     */
    public boolean debugMode = false;

    public static boolean isForeground = false;

    // 处于前台的 Activity 数量（不含启动页）
    int startedActivityCount;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so classes packed in secondary dex files can be loaded by
        // everything onCreate initialises.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Written on every launch, replacing whatever url and pay_host were stored before with the
        // compiled UrlBuilder values.
        PrefsUtil.putValue(this,"url", UrlBuilder.BASE_URL);
        PrefsUtil.putValue(this,"pay_host", UrlBuilder.PAY_HOST);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            //清空 VmPolicy 的限制
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        apiClient = ApiClient.create(this);

        /**
         * 注意: 即使您已经在AndroidManifest.xml中配置过appkey和channel值，也需要在App代码中调
         * 用初始化接口（如需要使用AndroidManifest.xml中配置好的appkey和channel值，
         * UMConfigure.init调用中appkey和channel参数请置为null）。
         */
        UMConfigure.init(this, null,null, UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_PUSH_SECRET");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(false);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        MobclickAgent.setDebugMode( true );

        PlatformConfig.setWeixin(debugMode ? WeChatConfig.DEBUG_APP_ID: WeChatConfig.APP_ID, debugMode ? WeChatConfig.DEBUG_APP_SECRET: WeChatConfig.APP_SECRET);
        // QQ appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        //设置可更新状态以及自动初始化
        Beta.autoInit = true;
        //设置自动检查更新
        Beta.autoCheckUpgrade = true;
        //弹窗样式绑定
        Beta.upgradeDialogLayoutId = R.layout.dialog_up_date;
        //参数1：上下文，参数2：Bugly 中申请的App ID 参数3：是否开启调试模式
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", debugMode);

        initHttp();

        // Assigned only after the SDK and HTTP setup above, so code reached from those steps sees
        // getInstance() return null.
        instance = this;
        initDatabase(); //初始化数据库

        // Registered here, so only activities started from now on are counted.
        registerActivityLifecycleCallbacks( new ForegroundTracker( this ) );

        //设置True打印调试日志
        JPushInterface.setDebugMode(true);
        //初始化Jpush推送功能,接入 极光推送功能
        JPushInterface.init(this);

        TradeHelper.initSdk( this );
    }

    public static MyApplication getInstance() {
        return instance;
    }


    private DaoMaster.DevOpenHelper devOpenHelper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;
    /**
     * 初始化数据库
     */
    private void initDatabase() {
        // Opens or creates the file sport-db; greenDAO's DevOpenHelper drops and recreates all
        // tables when the schema version rises, so stored rows do not survive such an upgrade.
        devOpenHelper = new DaoMaster.DevOpenHelper(this, "sport-db", null);
        database = devOpenHelper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }
    public DaoSession getDaoSession() {
        return daoSession;
    }
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * 初始化OkGo
     */
    private OkGo okGo;
    private void initHttp() {
        //全局的 请求参数
        HttpParams params = new HttpParams();
        // Added to every OkGo request: the version name, the UMENG_CHANNEL manifest value and
        // from=1.
        params.put("version", AppInfoUtil.getVersionName( this ));
        params.put("channel", AppInfoUtil.getMetaData( this, "UMENG_CHANNEL"));
        params.put("from", "1");

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //全局超时配置
        builder.readTimeout( 60000, TimeUnit.MILLISECONDS );
        //全局超时配置
        builder.writeTimeout( 60000, TimeUnit.MILLISECONDS );
        //全局超时配置
        builder.connectTimeout( 60000, TimeUnit.MILLISECONDS );
        //使用数据库保持cookie
        builder.cookieJar( new CookieJarImpl( new DBCookieStore( this ) ) );

        //只使用 HTTP/1.1
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        //构建OkHttp对象
        OkHttpClient okHttpClient = builder.build();
        //全局初始化
        OkGo.getInstance().init( this )
                .setOkHttpClient( okHttpClient )
                //不使用缓存
                .setCacheMode(CacheMode.NO_CACHE)
                //设置缓存时间
                .setCacheTime(-1)
                //超时重连次数
                .setRetryCount(3)
                //设置全局公共参数
                .addCommonParams(params);

        // Picasso gets the same client, so image downloads share its 60-second timeouts, database
        // cookie store and HTTP/1.1-only setting.
        initPicasso(okHttpClient);
    }

    public void initPicasso(OkHttpClient okHttpClient){
        Picasso.Builder builder = new Picasso.Builder(this);
        OkHttp3Downloader downloader = new OkHttp3Downloader(okHttpClient);
        builder.downloader(downloader);
        // At most 5 images are fetched at once.
        builder.executor(Executors.newFixedThreadPool(5));
        Picasso picasso = builder.build();
        // Picasso throws if a singleton already exists, so initPicasso must run once and before
        // any call that creates the default instance.
        Picasso.setSingletonInstance(picasso);
    }

}
