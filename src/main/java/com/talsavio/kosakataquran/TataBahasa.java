/*
 * Grammar menu screen built from cards that expand and collapse in place. Tapping the nahwu card
 * shows or hides the two i'rab cards, and tapping the first i'rab card shows or hides the three
 * cards below it; all nested cards start hidden. Animated layout changes on the parent layout make
 * the expansion slide, and every card gets fully rounded ends from its measured height. The bars
 * are coloured from the saved theme.
 */
package com.talsavio.kosakataquran;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

public class TataBahasa extends AppCompatActivity {
    LinearLayout layout_induk_tata_bahasa;
    /**
     * Cards with a tap handler form a three-level tree: nahwu_card opens the two IRAB cards, and
     * IRABdalamIsm_card opens RAFA, NASHAB and KHAFADJAR.
     */
    MaterialCardView nahwu_card,shorof_card,IRABdalamIsm_card,IRABdalamFiil_card,RAFA_card,NASHAB_card,KHAFADJAR_card;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tata_bahasa);
        layout_induk_tata_bahasa = (LinearLayout) findViewById(R.id.layout_induk_tata_bahasa);
        nahwu_card = (MaterialCardView) findViewById(R.id.nahwu_card);
        shorof_card = (MaterialCardView) findViewById(R.id.shorof_card);
        IRABdalamIsm_card = (MaterialCardView) findViewById(R.id.IRABdalamIsm_card);
        IRABdalamFiil_card = (MaterialCardView) findViewById(R.id.IRABdalamFiil_card);
        RAFA_card = (MaterialCardView) findViewById(R.id.RAFA_card);
        NASHAB_card = (MaterialCardView) findViewById(R.id.NASHAB_card);
        KHAFADJAR_card = (MaterialCardView) findViewById(R.id.KHAFADJAR_card);
        ViewGroup mContainer = (ViewGroup) findViewById(R.id.layout_induk_tata_bahasa);
        // Turns on the CHANGING animation type, which LayoutTransition leaves off by default, so
        // siblings that shift when a card opens or closes also animate.
        final LayoutTransition transition = mContainer.getLayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);

        // Hiding runs before rounding, so the hidden cards are measured on their own rather than
        // from their on-screen layout.
        hide_interface();
        navstatbarcolor();
        round_corner_component_list();

        // isShown is also false when any parent is hidden, so it serves as the collapsed test.
        // Collapsing hides the third level too, so reopening nahwu shows only the two IRAB cards.
        nahwu_card.setOnClickListener(v -> {
            if(!IRABdalamIsm_card.isShown()){
                IRABdalamIsm_card.setVisibility(View.VISIBLE);
                IRABdalamFiil_card.setVisibility(View.VISIBLE);
            }else {
                IRABdalamIsm_card.setVisibility(View.GONE);
                IRABdalamFiil_card.setVisibility(View.GONE);
                RAFA_card.setVisibility(View.GONE);
                NASHAB_card.setVisibility(View.GONE);
                KHAFADJAR_card.setVisibility(View.GONE);
            }
        });

        // Toggles only the third level; it is reachable only once nahwu has made this card
        // visible.
        IRABdalamIsm_card.setOnClickListener(v -> {
            if(!RAFA_card.isShown()){
                RAFA_card.setVisibility(View.VISIBLE);
                NASHAB_card.setVisibility(View.VISIBLE);
                KHAFADJAR_card.setVisibility(View.VISIBLE);
            }
            else {
                RAFA_card.setVisibility(View.GONE);
                NASHAB_card.setVisibility(View.GONE);
                KHAFADJAR_card.setVisibility(View.GONE);
            }
        });

    }
    private void hide_interface(){
        IRABdalamIsm_card.setVisibility(View.GONE);
        IRABdalamFiil_card.setVisibility(View.GONE);
        RAFA_card.setVisibility(View.GONE);
        NASHAB_card.setVisibility(View.GONE);
        KHAFADJAR_card.setVisibility(View.GONE);
    }

    /**
     * Stored "uistatus" overrides the system night mode: DARK gives black bars, LIGHT gives
     * primary-colour bars, and empty follows the system (primary by day, black by night).
     */
    private void navstatbarcolor() {
        SharedPreferences sharedPreferences = getSharedPreferences("modeuidata", Context.MODE_PRIVATE);
        String uimode = sharedPreferences.getString("uistatus", "");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int currentNightMode = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    if(uimode.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    else if(uimode.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    else if(uimode.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }

                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    if(uimode.equals("DARK")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }
                    else if(uimode.equals("LIGHT")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                    else if(uimode.equals("")){
                        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorBlack));
                    }

                    break;
            }
        }
    }

    private void round_corner_component_list(){
        round_corner_handle(nahwu_card);
        round_corner_handle(shorof_card);
        round_corner_handle(IRABdalamIsm_card);
        round_corner_handle(IRABdalamFiil_card);
        round_corner_handle(RAFA_card);
        round_corner_handle(NASHAB_card);
        round_corner_handle(KHAFADJAR_card);
    }
    /**
     * Measures the card at its natural size, since it may not have been laid out yet, and sets the
     * corner radius to half its height so the short sides become semicircles: a measured height of
     * 96 px gives a radius of 48.
     */
    private void round_corner_handle(MaterialCardView materialCardView){
        materialCardView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = materialCardView.getMeasuredWidth();
        int height = materialCardView.getMeasuredHeight();
        materialCardView.setRadius(height/2.0F);
    }
}
