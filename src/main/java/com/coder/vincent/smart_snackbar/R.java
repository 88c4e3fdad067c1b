package com.coder.vincent.smart_snackbar;

public final class R {

  public static final class string {
    public static final int app_name = 2132017185;

    private string() {
    }
  }

  public static final class color {
    public static final int colorAccent = 2131099763;
    public static final int colorPrimary = 2131099766;
    public static final int colorPrimaryDark = 2131099767;

    private color() {
    }
  }

  public static final class integer {
    public static final int design_smart_snackbar_text_max_lines = 2131427336;

    private integer() {
    }
  }

  public static final class dimen {
    public static final int design_smart_snackbar_extra_spacing_horizontal = 2131165996;
    public static final int design_smart_snackbar_padding_horizontal = 2131165997;
    public static final int design_smart_snackbar_padding_vertical = 2131165998;

    private dimen() {
    }
  }

  public static final class attr {
    public static final int backgroundTint = 2130968672;
    public static final int backgroundTintMode = 2130968673;
    public static final int elevation = 2130969052;
    public static final int animationMode = 2130968644;
    public static final int backgroundOverlayColorAlpha = 2130968669;
    public static final int actionTextColorAlpha = 2130968624;
    public static final int maxActionInlineWidth = 2130969436;

    private attr() {
    }
  }

  public static final class styleable {
    public static final int[] SnackbarLayout = {
            16843039,
            2130968624,
            2130968644,
            2130968669,
            2130968672,
            2130968673,
            2130969052,
            2130969436,
            2130969694,
            2130969702
    };

    public static final int SnackbarLayout_android_maxWidth = 0;
    public static final int SnackbarLayout_actionTextColorAlpha = 1;
    public static final int SnackbarLayout_animationMode = 2;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha = 3;
    public static final int SnackbarLayout_backgroundTint = 4;
    public static final int SnackbarLayout_backgroundTintMode = 5;
    public static final int SnackbarLayout_elevation = 6;
    public static final int SnackbarLayout_maxActionInlineWidth = 7;
    public static final int SnackbarLayout_shapeAppearance = 8;
    public static final int SnackbarLayout_shapeAppearanceOverlay = 9;


    private styleable() {
    }
  }

  public static final class layout {
    public static final int design_layout_smart_snackbar;
    public static final int design_layout_smart_snackbar_include;
    public static final int mtrl_layout_smart_snackbar;
    public static final int mtrl_layout_smart_snackbar_include;
    public static final int top_snackbar_container;
    public static final int bottom_snackbar_container;

    static {
      design_layout_smart_snackbar = 2131558523;
      design_layout_smart_snackbar_include = 2131558524;
      mtrl_layout_smart_snackbar = 2131558703;
      mtrl_layout_smart_snackbar_include = 2131558704;
      top_snackbar_container = 2131558758;
      bottom_snackbar_container = 2131558512;
    }

    private layout() {
    }
  }

  public static final class id {
    public static final int snackbar_text = 2131362748;
    public static final int snackbar_action = 2131362747;
    public static final int fade = 2131362191;
    public static final int slide = 2131362744;

    public static final int top_snack_bar_container_id;
    public static final int bottom_snack_bar_container_id;

    static {
      top_snack_bar_container_id = 2131362904;
      bottom_snack_bar_container_id = 2131361945;
    }

    private id() {
    }
  }

  private R() {
  }
}
