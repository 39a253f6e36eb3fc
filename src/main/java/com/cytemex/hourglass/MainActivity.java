/*
 * Runs the hourglass screen. The user picks a duration, stored in seconds in SPUtil. Start then
 * runs the glass animation and, one second later, the text countdown. Reset or onDestroy stops
 * them through hourGlassFinishExecute. SPUtil also holds the running flag, which blocks changing
 * the duration mid-run and changes what back does, and the choice between a clock and a percentage
 * display. Both views get a reference to this activity. Separately, a bottom express banner is
 * loaded into mContainer, with a small retry budget and a reload 30 seconds after the user
 * dislikes it.
 */
package com.cytemex.hourglass;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cytemex.hourglass.csj.DislikeDialog;
import com.cytemex.hourglass.csj.TTAdManagerHolder;
import com.cytemex.hourglass.utils.AlertDialog;
import com.cytemex.hourglass.utils.CountDownTextView;
import com.cytemex.hourglass.utils.MyImageView;
import com.cytemex.hourglass.utils.SPUtil;
import com.cytemex.hourglass.utils.TimeView;
import com.cytemex.hourglass.utils.Utils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    /**
     * Double-back window in milliseconds, added to mBackPressed in onBackPressed.
     */
    private static final int TIME_INTERVAL = 2000;
    public CountDownTextView mCountDownTextView;
    TimeView glassTimeView;
    public TextView jinduShowTv;
    public TextView timeShowTv;
    /**
     * Created first in onCreate; every click handler reads the duration, the running flag and the
     * display mode from it, so nothing may use it before then.
     */
    public SPUtil spUtil = null;
    ImageView stopIv;
    MyImageView startIv, setTimeIv, resetIv,settingIv;
    TTAdNative mTTAdNative;
    private RelativeLayout mContainer;
    /**
     * Replaced on every progress update: "0.00" for runs of an hour or more, "0.0" for shorter
     * ones.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private MediaPlayer mp;
    /**
     * Starts at 0, so the first back press always falls outside the window and only shows the
     * hint.
     */
    private long mBackPressed;
    private Vibrator vibrator;
    private UnifiedBannerView banner = null;
    /**
     * Retry counter for the express banner loader; it is reset to 0 whenever ads arrive.
     */
    private int noAdCount = 0;

    private long startTime = 0;
    private TTNativeExpressAd mTTAd;
    private boolean mHasShowDownloadActive = false;
    Handler handler = null;

    int screenWidth;
    float density;
    /**
     * Stays 0 until initTTSDKConfig runs, which is why onCreate calls that before loadExpressAd,
     * which uses it as the ad width.
     */
    int screenWidthDp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this activity is visible, so a running countdown stays
        // readable.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        spUtil = new SPUtil(this, "hourglass");

        // Saved only when SPUtil reports it is still needed.
        if (spUtil.isNeedSaveInstallDate()) {
            Utils.saveInstallDate(this.spUtil);
        }
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mContainer = this.findViewById(R.id.bottom_ad_container);

        settingIv = findViewById(R.id.setting_iv);
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a tap that follows another too quickly is dropped, so one tap opens
                // only one settings screen.
                if (Utils.isFastDoubleClick()) return;
                Intent setting = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(setting);
            }
        });

        timeShowTv = this.findViewById(R.id.time_show_tv);
        // A stored duration of 0 means none was ever chosen, so a placeholder is shown instead of
        // a formatted time.
        if (spUtil.getSettedTime() == 0) {
            timeShowTv.setText("- -");
        } else {
            timeShowTv.setText(Utils.formatTimeShowStr(spUtil.getSettedTime()));
        }
        glassTimeView = this.findViewById(R.id.glassTimeView);
        // Both views get a back-reference to this activity before any run starts.
        glassTimeView.mainActivity = this;
        mCountDownTextView = findViewById(R.id.count_down_tv);
        mCountDownTextView.mainActivity = this;
        mCountDownTextView.setmFinishText("00:00:00");
        jinduShowTv = this.findViewById(R.id.jindu_show_tv);
        // Shows either the live countdown clock or the percentage text, never both.
        if(spUtil.isTimeShow()){
            showTimeTv(true);
        }else{
            showTimeTv(false);
        }

        startIv = this.findViewById(R.id.start_iv);
        startIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utils.isFastDoubleClick()) return;
                if (spUtil.getSettedTime() == 0) {
                    Utils.popShortShow(MainActivity.this,"请先设置沙漏倒计时长哦！");
                } else {
                    // The glass view gets the duration in seconds and can refuse to start; then
                    // nothing else happens and the buttons stay as they are.
                    if(!glassTimeView.start(spUtil.getSettedTime()))return;
                    // The text countdown, the button swap and the running flag follow one second
                    // after the glass starts. During that second the running flag is still false.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The countdown takes milliseconds, e.g. 90 s becomes 90000.
                            mCountDownTextView.setMaxTime(spUtil.getSettedTime() * 1000);//设置时间
                            mCountDownTextView.startCountDown();
                            showOperationIv(false, false, true);
                            spUtil.setShalouRunning(true);
                        }
                    }, 1000);
                }
            }
        });

        stopIv = this.findViewById(R.id.stop_iv);
        stopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utils.isFastDoubleClick()) return;
            }
        });

        resetIv = this.findViewById(R.id.finish_iv);
        resetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utils.isFastDoubleClick()) return;
                // Asks for confirmation; only the positive button resets anything.
                new AlertDialog(MainActivity.this).builder().setPrivacyAndUserClauseShow(false).setNewFormat().setTitle("提示").setMsg("确定要结束并重置此次沙漏吗？").setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Silent finish: stops the glass and clears the running flag, so the time
                        // picker is usable again. Then the text countdown is cancelled and the
                        // status returns to waiting.
                        hourGlassFinishExecute(false);
                        mCountDownTextView.cancelCountDown();
                        jinduShowTv.setText("当前状态：待开始");
                        showOperationIv(true, false, false);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
        // Initial state: only the start button is visible.
        showOperationIv(true, false, false);
        setTimeIv = this.findViewById(R.id.set_time_iv);
        setTimeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (Utils.isFastDoubleClick()) return;
                // The duration may only change while no hourglass is running; otherwise only a
                // hint is shown.
                if (!spUtil.isShalouRunning()) {
                    Calendar calendar = Calendar.getInstance();
                    // Seeds the picker with the stored hour, minute and second. The date fields
                    // don't matter because setType below enables only the last three columns.
                    calendar.set(2020, 8, 8, spUtil.getHour(), spUtil.getMinute(), spUtil.getSecond());
                    TimePickerView pvTime = new TimePickerBuilder(MainActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            if (Utils.isFastDoubleClick()) return;
                            int hour = date.getHours();
                            int minute = date.getMinutes();
                            int second = date.getSeconds();
                            // Zero is rejected so that a stored 0 keeps meaning no duration was
                            // set.
                            if (hour == 0 && minute == 0 && second == 0) {
                                Utils.popShortShow(MainActivity.this,"时间不可设置为0哦！");
                                return;
                            }
                            Calendar curCalendar = Calendar.getInstance();
                            spUtil.setHour(hour);
                            spUtil.setMinute(minute);
                            spUtil.setSecond(second);
                            // Converts to seconds, e.g. 1 h 2 min 3 s gives 3600 + 120 + 3 = 3723.
                            int timeInterval = hour * 3600 + minute * 60 + second;
                            timeShowTv.setText(Utils.formatTimeShowStr(timeInterval));
                            // The target is the current time plus the duration in milliseconds,
                            // stored as a string next to the duration.
                            String targetTime = Utils.curTimeAdd(curCalendar, timeInterval * 1000);
                            spUtil.setSettedTime(timeInterval);
                            spUtil.setTargetTimeStr(targetTime);
                            Utils.popShortShow(MainActivity.this,"设置成功！");
                        }
                    }).setType(new boolean[]{false, false, false, true, true, true})
                            .setDate(calendar)
                            .setTitleText("时长设置")
                            .isCyclic(true)
                            .addOnCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).build();
                    pvTime.show();
                } else {
                    Utils.popShortShow(MainActivity.this,"设置时间前，请先结束当前沙漏哦！");
                }
            }
        });
        // The banner is requested only when this time check returns false for the key
        // "main_bottom_banner".
        boolean nowShow = Utils.isDuringSpecificTime(spUtil,"main_bottom_banner");
        if(!nowShow) {
            // Order matters: the SDK holder is initialised, then initTTSDKConfig sets
            // screenWidthDp and mTTAdNative, and both are used by loadExpressAd.
            TTAdManagerHolder.init(this);
            initTTSDKConfig();
            loadExpressAd(getCsjBannerId(), this.screenWidthDp, 60);

        }
    }

    /**
     * leftTime is in milliseconds; 0 marks completion. Any other value updates the text only in
     * percentage mode.
     */
    public void updateJinduShow(long leftTime) {
        if (leftTime == 0) {
            jinduShowTv.setText("当前状态：已完成");
        } else {
            if (!spUtil.isTimeShow()) {
                long allTime = spUtil.getSettedTime() * 1000;
                // Clamps the total so the progress can't go below 0 when leftTime exceeds the
                // stored duration.
                if (allTime < leftTime) {
                    allTime = leftTime;
                }
                if (allTime > 0) {
                    // Example: a 600 s duration gives allTime 600000; with leftTime 150000 the
                    // progress is 1 - 0.25 = 0.75, shown as "75.0%".
                    float jindu = 1 - (float) leftTime / allTime;
                    if (spUtil.getSettedTime() >= 3600) {
                        df = new DecimalFormat("0.00");
                    } else {
                        df = new DecimalFormat("0.0");
                    }
                    jinduShowTv.setText("当前进度：" + df.format(jindu * 100) + "%");
                }
            }
        }
    }

    /**
     * Each flag sets the matching button to VISIBLE or GONE; GONE also frees its layout space.
     */
    private void showOperationIv(boolean startShow, boolean stopShow, boolean resetShow) {
        if (startShow) {
            startIv.setVisibility(View.VISIBLE);
        } else {
            startIv.setVisibility(View.GONE);
        }
        if (stopShow) {
            stopIv.setVisibility(View.VISIBLE);
        } else {
            stopIv.setVisibility(View.GONE);
        }
        if (resetShow) {
            resetIv.setVisibility(View.VISIBLE);
        } else {
            resetIv.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a new player for each sound and resets and releases it on completion. Nothing plays
     * when sound is switched off in SPUtil.
     */
    public void playSound(int musicResource) {
        if (spUtil.getSound()) {
            mp = MediaPlayer.create(this, musicResource);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {//为MediaPlayer设置完成事件的监听器
                    mp.reset();
                    mp.release();//释放相应的资源
                }
            });
            mp.start();
        }
    }

    /**
     * The display mode is re-read from SPUtil on every resume, so a value changed while the
     * activity was hidden takes effect. The glass view is then laid out and redrawn.
     */
    protected void onResume() {
        super.onResume();
        showTimeTv(spUtil.isTimeShow());
        glassTimeView.requestLayout();
        glassTimeView.invalidate();
    }


    /**
     * 沙漏倒计时结束
     * @param effect 是否有声音和震动效果
     */
    public void hourGlassFinishExecute(boolean effect) {
        // Stops the glass, shows only the start button and clears the running flag. With effect
        // true it also plays the ring and vibrates for 1000 ms. The manual-stop flag is cleared
        // last in either case.
        glassTimeView.stop();
        glassTimeView.invalidate();
        showOperationIv(true, false, false);
        spUtil.setShalouRunning(false);
        if (effect) {
            playSound(R.raw.ling1);
            vibrator.vibrate(1000);
        }
        glassTimeView.setManualStop(false);
    }

    /**
     * Switches between the countdown clock and the progress text; exactly one is visible.
     */
    private void showTimeTv(boolean timeShow) {
        if (timeShow) {
            mCountDownTextView.setVisibility(View.VISIBLE);
            jinduShowTv.setVisibility(View.GONE);
        } else {
            mCountDownTextView.setVisibility(View.GONE);
            jinduShowTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // A second press within 2000 ms acts, e.g. presses at 0 and 1500 ms, while 0 and 2500 ms
        // only repeats the hint. While running, it sends the user to the home screen instead of
        // finishing, so the activity isn't finished by back. The return skips the timestamp
        // update.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            if (spUtil.isShalouRunning()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                super.onBackPressed();
            }
            return;
        } else {
            if(spUtil.isShalouRunning()){
                Utils.popShortShow(MainActivity.this,"再按一次回到主界面");
            }else{
                Utils.popShortShow(MainActivity.this,"再按一次退出" + getResources().getString(R.string.app_name));
            }

        }
        // Reached only on a hint press; it opens a new double-back window.
        mBackPressed = System.currentTimeMillis();
    }

    private void showBannerAd() {
        this.banner = new UnifiedBannerView(this, "YOUR_GDT_BANNER_POS_ID", new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                noAdCount++;
                if (noAdCount <= 3) {
                    banner.loadAD();
                }
            }

            @Override
            public void onADReceive() {
                noAdCount = 0;
            }

            @Override
            public void onADExposure() {
                mContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }

            @Override
            public void onADClosed() {
                mContainer.setBackgroundColor(getResources().getColor(R.color.trans));
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClicked() {
            }
        });
        banner.loadAD();
        this.mContainer.addView(this.banner, getUnifiedBannerLayoutParams());
    }

    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }

    private void initTTSDKConfig() {
        //创建TTAdNative对象
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.density = displayMetrics.density;
        // Pixel width converted to dp, e.g. 1080 px at density 3.0 gives 360.
        this.screenWidthDp = (int) (screenWidth / density);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {
        // Clears any previous ad first, so a reload never stacks two banners.
        this.mContainer.removeAllViews();
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                mContainer.removeAllViews();
                // The counter is checked before it is increased, so one failure streak gets at
                // most two retries, at counts 0 and 1. A third failure stops until a success
                // resets it.
                if (noAdCount <= 1) {
                    noAdCount++;
                    loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result ends loading without a retry.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                noAdCount = 0;
                mTTAd = ads.get(0);
                // The SDK rotates the banner every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                // Rendering is asynchronous; the ad's view is only added in onRenderSuccess.
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Swaps in the rendered view, replacing whatever the container held.
                mContainer.removeAllViews();
                mContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // The download listener is attached only to ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    mContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(MainActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                mContainer.removeAllViews();
                // Kept in a field so onDestroy can cancel the pending reload.
                handler = new Handler();
                handler.postDelayed(runnable, 30 * 1000);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Reloads the banner at the same 60 dp height and screen width after a dislike.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            loadExpressAd(getCsjBannerId(), screenWidthDp, 60);
        }
    };


    @Override
    protected void onDestroy() {
        // Stops the glass silently first, so the running flag is cleared, and then releases the
        // ads. Removing the pending reload prevents loadExpressAd from running after the activity
        // is gone.
        hourGlassFinishExecute(false);
        super.onDestroy();
        if (this.banner != null) {
            this.banner.destroy();
        }
        if (this.mTTAd != null) {
            this.mTTAd.destroy();
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * One code id, used by every express banner request and retry.
     */
    private String getCsjBannerId() {
        return "YOUR_CSJ_BANNER_CODE_ID";
    }
}
