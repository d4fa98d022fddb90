/*
 * Shows one nearby user as an avatar head with name, distance and online text, framed by an SVGA
 * ripple animation and a second ripple view. initView inflates the layout, caches the child views,
 * starts the ripple and a scale pulse, and wires the head click. bindUser then fills in the texts,
 * border and avatar, and resizes the ripples and text for a big or small head. A click before
 * bindUser does nothing, because the user entity is still null.
 */
package com.ixsatra.iuzb.hall.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixsatra.iuzb.common.image.ImageLoader;
import com.ixsatra.iuzb.common.model.entity.UserEntity;
import com.ixsatra.iuzb.common.utils.cc.CcRouter;
import com.ixsatra.iuzb.common.utils.stat.StatEventKeys;
import com.ixsatra.iuzb.common.widget.CircularImageView;
import com.ixsatra.iuzb.common.widget.SpeechInputWaveView;
import com.ixsatra.iuzb.hall.R;
import com.ixsatra.iuzb.hall.model.entity.IuHomeNearbyEntity;

import java.util.Random;

public class NearbyPeopleHeadLayout extends RelativeLayout {

    private ImageView headBackground;

    private TextView nameText;

    private TextView onlineText;

    private TextView distanceText;

    private CircularImageView avatarView;

    private SVGAImageView rippleView;

    private View ripple1View;

    private float bigSize;

    private float smallSize;

    private Context context;

    private ConstraintLayout headContainer;

    private UserEntity userEntity;

    private IuHomeNearbyEntity.NearbyUsers nearbyUser;

    public NearbyPeopleHeadLayout(Context context) {
        super(context);
        initView(context);
    }

    public NearbyPeopleHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Expects user.getData().getUser() to be present. The boolean picks the size set: big gives a
     * 78 dp ripple, a 62 dp inner ripple and text of 10, 10 and 12 sp; small gives 58 dp, 48 dp
     * and 6, 6 and 7.5 sp.
     */
    public void bindUser(IuHomeNearbyEntity.NearbyUsers user, boolean bigSize) {
        nearbyUser = user;
        userEntity = user.getData().getUser();

        nameText.setText(userEntity.getNickname());
        distanceText.setText("" + userEntity.getDistance() + "");

        // Online 0 shows the last login time and 1 clears the text. Any other value leaves
        // whatever text the view held before.
        if (userEntity.getOnline() == 0) {
            onlineText.setText(userEntity.getLast_login_time());
        } else if (userEntity.getOnline() == 1) {
            onlineText.setText("");
        }

        // Only the string "1" selects the man border; any other sex value, null included, gets the
        // default border.
        if (!"1".equals(userEntity.getSex())) {
            headBackground.setBackgroundResource(R.drawable.bg_leida_head_boder);
        } else {
            headBackground.setBackgroundResource(R.drawable.bg_leida_head_boder_man);
        }

        ImageLoader.getInstance().load(context, userEntity.getHeadimage(), avatarView);
        ViewGroup.LayoutParams rippleParams = rippleView.getLayoutParams();
        ViewGroup.LayoutParams ripple1Params = ripple1View.getLayoutParams();
        // The parameter shadows the field, hence this.bigSize. The field keeps the dp value so the
        // text-size check below can test it.
        if (bigSize) {
            this.bigSize = 78;
            smallSize = 62;
        } else {
            this.bigSize = 58;
            smallSize = 48;
        }
        rippleParams.width = SizeUtils.dp2px(this.bigSize);
        rippleParams.height = SizeUtils.dp2px(this.bigSize);
        rippleView.setLayoutParams(rippleParams);

        ripple1Params.width = SizeUtils.dp2px(smallSize);
        ripple1Params.height = SizeUtils.dp2px(smallSize);
        ripple1View.setLayoutParams(ripple1Params);

        // Tests the stored dp value rather than the flag, so the text size always matches the
        // ripple size chosen above.
        if (this.bigSize == 78) {
            // setTextSize(float) takes scaled pixels.
            onlineText.setTextSize(10);
            distanceText.setTextSize(10);
            nameText.setTextSize(12);
        } else {
            nameText.setTextSize(7.5f);
            onlineText.setTextSize(6);
            distanceText.setTextSize(6);
        }
    }

    public void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.nearby_people_head_layout, this, true);

        headContainer = inflate.findViewById(R.id.cl_head);

        // The click handler is attached to the inner head container, not to this layout, so only
        // taps on the head reach trackUserClick.
        headContainer.setOnClickListener(v -> onHeadClick(v));

        headBackground = inflate.findViewById(R.id.bg_ivHeadImage);
        onlineText = inflate.findViewById(R.id.tv_online);
        distanceText = inflate.findViewById(R.id.tvIsLining);
        nameText = inflate.findViewById(R.id.tv_name);

        Random random = new Random();

        random.nextInt(2);

        rippleView = inflate.findViewById(R.id.wv_ripple);
        ripple1View = inflate.findViewById(R.id.wv_ripple1);
        playRipple(rippleView);

        avatarView = inflate.findViewById(R.id.iv_circularImageView);

        startPulseAnimation();
    }


    private void onHeadClick(View v) {
        trackUserClick();
    }

    /**
     * Passes the bound user's uid, with StatEventKeys.NEARBY_EVENT_ID, to
     * CcRouter.startPersonDynamic, and is skipped while no user is bound.
     */
    private void trackUserClick() {
        if (userEntity == null) return;
        CcRouter.startPersonDynamic(userEntity.getUid(), StatEventKeys.NEARBY_EVENT_ID,"");
    }

    /**
     * Starts two 3000 ms scale sets on the head container at once, one from 1.0 to 1.5 and one
     * from 1.5 to 1.0, both using ElasticInterpolator(0.4). initView calls this once, and
     * NearbyRandomLayout.setData calls it again after each bind.
     */
    public void startPulseAnimation() {

        ObjectAnimator scaleX1 = ObjectAnimator.ofFloat(headContainer, "scaleX", 1.0f, 1.5f);
        ObjectAnimator scaleY1 = ObjectAnimator.ofFloat(headContainer, "scaleY", 1.0f, 1.5f);
        AnimatorSet goneSet = new AnimatorSet();
        goneSet.setDuration(3000);
        goneSet.setInterpolator(new ElasticInterpolator(0.4f));
        goneSet.playTogether(scaleX1, scaleY1);
        goneSet.start();


        ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(headContainer, "scaleX", 1.5f, 1.0f);
        ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(headContainer, "scaleY", 1.5f, 1.0f);
        AnimatorSet goneSet1 = new AnimatorSet();
        goneSet1.setDuration(3000);

        goneSet1.setInterpolator(new ElasticInterpolator(0.4f));
        goneSet1.playTogether(scaleX2, scaleY2);
        goneSet1.start();
    }


    public void showWave(SpeechInputWaveView speechWave) {
        speechWave.setColor(Color.parseColor(""));
        speechWave.setVisibility(View.VISIBLE);
        speechWave.start();
    }


    /**
     * The view is configured and started only in onComplete, so nothing plays until the asset is
     * decoded. onError leaves the view as it is.
     */
    public void playRipple(SVGAImageView rippleView) {
        SVGAImageView svgaImageView = rippleView;
        SVGAParser parser = new SVGAParser(context);
        parser.decodeFromAssets("shengbo.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                svgaImageView.setLoops(0);
                svgaImageView.setVideoItem(videoItem);
                svgaImageView.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Maps animation progress t to the curve 2^(-10t)·sin((t − a/4)·2π/a) + 1, whose oscillation
     * decays. With a = 0.4, t = 0 gives sin(−π/2) = −1, so the value is 0. t = 1 gives about 0.001
     * + 1, so the curve settles at 1 after swinging around it with a period of 0.4 in t.
     */
    class ElasticInterpolator implements Interpolator {
        private float amplitude;

        public ElasticInterpolator(float amplitude) {
            this.amplitude = amplitude;
        }

        @Override
        public float getInterpolation(float t) {
            return (float) (Math.pow(2, -10 * t) * Math.sin((t - amplitude / 4) * (2 * Math.PI) / amplitude) + 1);
        }

    }
}
