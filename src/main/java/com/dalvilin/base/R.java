package com.dalvilin.base;

public final class R {
    public static final class attr {
        public static final int columnSize = 0x7f040072;
        public static final int isFixed = 0x7f0400fe;
        public static final int labelBackground = 0x7f040108;
        public static final int labelTextColor = 0x7f040109;
        public static final int labelTextPaddingBottom = 0x7f04010a;
        public static final int labelTextPaddingLeft = 0x7f04010b;
        public static final int labelTextPaddingRight = 0x7f04010c;
        public static final int labelTextPaddingTop = 0x7f04010d;
        public static final int labelTextSize = 0x7f04010e;
        public static final int lineMargin = 0x7f040149;
        public static final int lineSpacing = 0x7f04014a;
        public static final int maxLine = 0x7f040165;
        public static final int maxSelect = 0x7f040166;
        public static final int mv_backgroundColor = 0x7f040170;
        public static final int mv_cornerRadius = 0x7f040171;
        public static final int mv_isRadiusHalfHeight = 0x7f040172;
        public static final int mv_isWidthHeightEqual = 0x7f040173;
        public static final int mv_strokeColor = 0x7f040174;
        public static final int mv_strokeWidth = 0x7f040175;
        public static final int selectType = 0x7f0401be;
        public static final int tagSpacing = 0x7f0401f5;
        public static final int tl_bar_color = 0x7f040223;
        public static final int tl_bar_stroke_color = 0x7f040224;
        public static final int tl_bar_stroke_width = 0x7f040225;
        public static final int tl_divider_color = 0x7f040226;
        public static final int tl_divider_padding = 0x7f040227;
        public static final int tl_divider_width = 0x7f040228;
        public static final int tl_iconGravity = 0x7f040229;
        public static final int tl_iconHeight = 0x7f04022a;
        public static final int tl_iconMargin = 0x7f04022b;
        public static final int tl_iconVisible = 0x7f04022c;
        public static final int tl_iconWidth = 0x7f04022d;
        public static final int tl_indicator_anim_duration = 0x7f04022e;
        public static final int tl_indicator_anim_enable = 0x7f04022f;
        public static final int tl_indicator_bounce_enable = 0x7f040230;
        public static final int tl_indicator_color = 0x7f040231;
        public static final int tl_indicator_corner_radius = 0x7f040232;
        public static final int tl_indicator_gravity = 0x7f040233;
        public static final int tl_indicator_height = 0x7f040234;
        public static final int tl_indicator_margin_bottom = 0x7f040235;
        public static final int tl_indicator_margin_left = 0x7f040236;
        public static final int tl_indicator_margin_right = 0x7f040237;
        public static final int tl_indicator_margin_top = 0x7f040238;
        public static final int tl_indicator_style = 0x7f040239;
        public static final int tl_indicator_width = 0x7f04023a;
        public static final int tl_indicator_width_equal_title = 0x7f04023b;
        public static final int tl_tab_padding = 0x7f04023c;
        public static final int tl_tab_space_equal = 0x7f04023d;
        public static final int tl_tab_width = 0x7f04023e;
        public static final int tl_textAllCaps = 0x7f04023f;
        public static final int tl_textBold = 0x7f040240;
        public static final int tl_textSelectColor = 0x7f040241;
        public static final int tl_textUnselectColor = 0x7f040242;
        public static final int tl_textsize = 0x7f040243;
        public static final int tl_underline_color = 0x7f040244;
        public static final int tl_underline_gravity = 0x7f040245;
        public static final int tl_underline_height = 0x7f040246;
        public static final int wordMargin = 0x7f04026a;
    }
    public static final class color {
        public static final int black = 0x7f060027;
        public static final int color_fe0000 = 0x7f06008d;
        public static final int white = 0x7f06018a;
    }
    public static final class dimen {
        public static final int def_height = 0x7f070068;
        public static final int dp_10 = 0x7f070093;
        public static final int dp_4 = 0x7f070095;
        public static final int dp_40 = 0x7f070096;
        public static final int dp_72 = 0x7f070097;
        public static final int sp_12 = 0x7f0700d8;
        public static final int sp_14 = 0x7f0700d9;
        public static final int sp_16 = 0x7f0700da;
    }
    public static final class drawable {
        public static final int icon_information = 0x7f080316;
        public static final int sample_footer_loading = 0x7f080502;
        public static final int sample_footer_loading_progress = 0x7f080503;
        public static final int shape_common_5rd_white_bg = 0x7f08052e;
    }
    public static final class id {
        public static final int BLOCK = 0x7f090001;
        public static final int BOTH = 0x7f090002;
        public static final int BOTTOM = 0x7f090003;
        public static final int BaseQuickAdapter_databinding_support = 0x7f090004;
        public static final int BaseQuickAdapter_dragging_support = 0x7f090005;
        public static final int BaseQuickAdapter_swiping_support = 0x7f090006;
        public static final int BaseQuickAdapter_viewholder_support = 0x7f090007;
        public static final int LEFT = 0x7f09000b;
        public static final int MULTI = 0x7f09000e;
        public static final int NONE = 0x7f090013;
        public static final int NORMAL = 0x7f090014;
        public static final int RIGHT = 0x7f090016;
        public static final int SELECT = 0x7f090019;
        public static final int SINGLE = 0x7f09001b;
        public static final int TOP = 0x7f09001d;
        public static final int TRIANGLE = 0x7f09001e;
        public static final int iv_tab_icon = 0x7f09039c;
        public static final int ll_bottom_tip = 0x7f0903e9;
        public static final int ll_tap = 0x7f090465;
        public static final int load_more_load_end_view = 0x7f0904af;
        public static final int load_more_load_fail_view = 0x7f0904b0;
        public static final int load_more_loading_view = 0x7f0904b1;
        public static final int loading_progress = 0x7f0904b5;
        public static final int loading_text = 0x7f0904b6;
        public static final int rtv_msg_tip = 0x7f09076c;
        public static final int tv_bottom_tips = 0x7f0909b7;
        public static final int tv_dialog_cancel = 0x7f0909f7;
        public static final int tv_dialog_confirm = 0x7f0909f8;
        public static final int tv_dialog_content = 0x7f0909f9;
        public static final int tv_dialog_title = 0x7f0909fa;
        public static final int tv_prompt = 0x7f090aac;
        public static final int tv_tab_title = 0x7f090b04;
        public static final int v_line = 0x7f090b69;
    }
    public static final class layout {
        public static final int common_dialog_layout = 0x7f0b011c;
        public static final int layout_tab = 0x7f0b02b4;
        public static final int layout_tab_bottom = 0x7f0b02b5;
        public static final int layout_tab_left = 0x7f0b02b6;
        public static final int layout_tab_right = 0x7f0b02b7;
        public static final int layout_tab_segment = 0x7f0b02b8;
        public static final int layout_tab_top = 0x7f0b02b9;
        public static final int quick_view_load_more = 0x7f0b0347;
    }
    public static final class string {
        public static final int app_name = 0x7f0f00a7;
        public static final int load_end = 0x7f0f017a;
        public static final int load_failed = 0x7f0f017b;
        public static final int loading = 0x7f0f017d;
        public static final int text_seven_day_tips = 0x7f0f033e;
    }
    public static final class style {
        public static final int CommonDialogStyle = 0x7f1000b3;
    }
    public static final class styleable {
        public static final int[] CommonTabLayout = {
            0x7f040226, 0x7f040227, 0x7f040228, 0x7f040229, 0x7f04022a, 
            0x7f04022b, 0x7f04022c, 0x7f04022d, 0x7f04022e, 0x7f04022f, 
            0x7f040230, 0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 
            0x7f040235, 0x7f040236, 0x7f040237, 0x7f040238, 0x7f040239, 
            0x7f04023a, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 
            0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243, 0x7f040244, 
            0x7f040245, 0x7f040246
        };
        public static final int CommonTabLayout_tl_divider_color = 0;
        public static final int CommonTabLayout_tl_divider_padding = 1;
        public static final int CommonTabLayout_tl_divider_width = 2;
        public static final int CommonTabLayout_tl_iconGravity = 3;
        public static final int CommonTabLayout_tl_iconHeight = 4;
        public static final int CommonTabLayout_tl_iconMargin = 5;
        public static final int CommonTabLayout_tl_iconVisible = 6;
        public static final int CommonTabLayout_tl_iconWidth = 7;
        public static final int CommonTabLayout_tl_indicator_anim_duration = 8;
        public static final int CommonTabLayout_tl_indicator_anim_enable = 9;
        public static final int CommonTabLayout_tl_indicator_bounce_enable = 10;
        public static final int CommonTabLayout_tl_indicator_color = 11;
        public static final int CommonTabLayout_tl_indicator_corner_radius = 12;
        public static final int CommonTabLayout_tl_indicator_gravity = 13;
        public static final int CommonTabLayout_tl_indicator_height = 14;
        public static final int CommonTabLayout_tl_indicator_margin_bottom = 15;
        public static final int CommonTabLayout_tl_indicator_margin_left = 16;
        public static final int CommonTabLayout_tl_indicator_margin_right = 17;
        public static final int CommonTabLayout_tl_indicator_margin_top = 18;
        public static final int CommonTabLayout_tl_indicator_style = 19;
        public static final int CommonTabLayout_tl_indicator_width = 20;
        public static final int CommonTabLayout_tl_tab_padding = 21;
        public static final int CommonTabLayout_tl_tab_space_equal = 22;
        public static final int CommonTabLayout_tl_tab_width = 23;
        public static final int CommonTabLayout_tl_textAllCaps = 24;
        public static final int CommonTabLayout_tl_textBold = 25;
        public static final int CommonTabLayout_tl_textSelectColor = 26;
        public static final int CommonTabLayout_tl_textUnselectColor = 27;
        public static final int CommonTabLayout_tl_textsize = 28;
        public static final int CommonTabLayout_tl_underline_color = 29;
        public static final int CommonTabLayout_tl_underline_gravity = 30;
        public static final int CommonTabLayout_tl_underline_height = 31;
        public static final int[] FlowTagView = {
            0x7f040072, 0x7f0400fe, 0x7f04014a, 0x7f0401f5
        };
        public static final int FlowTagView_columnSize = 0;
        public static final int FlowTagView_isFixed = 1;
        public static final int FlowTagView_lineSpacing = 2;
        public static final int FlowTagView_tagSpacing = 3;
        public static final int[] MsgView = {
            0x7f040170, 0x7f040171, 0x7f040172, 0x7f040173, 0x7f040174, 
            0x7f040175
        };
        public static final int MsgView_mv_backgroundColor = 0;
        public static final int MsgView_mv_cornerRadius = 1;
        public static final int MsgView_mv_isRadiusHalfHeight = 2;
        public static final int MsgView_mv_isWidthHeightEqual = 3;
        public static final int MsgView_mv_strokeColor = 4;
        public static final int MsgView_mv_strokeWidth = 5;
        public static final int[] SegmentTabLayout = {
            0x7f040223, 0x7f040224, 0x7f040225, 0x7f040226, 0x7f040227, 
            0x7f040228, 0x7f04022e, 0x7f04022f, 0x7f040230, 0x7f040231, 
            0x7f040232, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 
            0x7f040238, 0x7f04023c, 0x7f04023d, 0x7f04023e, 0x7f04023f, 
            0x7f040240, 0x7f040241, 0x7f040242, 0x7f040243
        };
        public static final int SegmentTabLayout_tl_bar_color = 0;
        public static final int SegmentTabLayout_tl_bar_stroke_color = 1;
        public static final int SegmentTabLayout_tl_bar_stroke_width = 2;
        public static final int SegmentTabLayout_tl_divider_color = 3;
        public static final int SegmentTabLayout_tl_divider_padding = 4;
        public static final int SegmentTabLayout_tl_divider_width = 5;
        public static final int SegmentTabLayout_tl_indicator_anim_duration = 6;
        public static final int SegmentTabLayout_tl_indicator_anim_enable = 7;
        public static final int SegmentTabLayout_tl_indicator_bounce_enable = 8;
        public static final int SegmentTabLayout_tl_indicator_color = 9;
        public static final int SegmentTabLayout_tl_indicator_corner_radius = 10;
        public static final int SegmentTabLayout_tl_indicator_height = 11;
        public static final int SegmentTabLayout_tl_indicator_margin_bottom = 12;
        public static final int SegmentTabLayout_tl_indicator_margin_left = 13;
        public static final int SegmentTabLayout_tl_indicator_margin_right = 14;
        public static final int SegmentTabLayout_tl_indicator_margin_top = 15;
        public static final int SegmentTabLayout_tl_tab_padding = 16;
        public static final int SegmentTabLayout_tl_tab_space_equal = 17;
        public static final int SegmentTabLayout_tl_tab_width = 18;
        public static final int SegmentTabLayout_tl_textAllCaps = 19;
        public static final int SegmentTabLayout_tl_textBold = 20;
        public static final int SegmentTabLayout_tl_textSelectColor = 21;
        public static final int SegmentTabLayout_tl_textUnselectColor = 22;
        public static final int SegmentTabLayout_tl_textsize = 23;
        public static final int[] SlidingTabLayout = {
            0x7f040226, 0x7f040227, 0x7f040228, 0x7f040231, 0x7f040232, 
            0x7f040233, 0x7f040234, 0x7f040235, 0x7f040236, 0x7f040237, 
            0x7f040238, 0x7f040239, 0x7f04023a, 0x7f04023b, 0x7f04023c, 
            0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240, 0x7f040241, 
            0x7f040242, 0x7f040243, 0x7f040244, 0x7f040245, 0x7f040246
        };
        public static final int SlidingTabLayout_tl_divider_color = 0;
        public static final int SlidingTabLayout_tl_divider_padding = 1;
        public static final int SlidingTabLayout_tl_divider_width = 2;
        public static final int SlidingTabLayout_tl_indicator_color = 3;
        public static final int SlidingTabLayout_tl_indicator_corner_radius = 4;
        public static final int SlidingTabLayout_tl_indicator_gravity = 5;
        public static final int SlidingTabLayout_tl_indicator_height = 6;
        public static final int SlidingTabLayout_tl_indicator_margin_bottom = 7;
        public static final int SlidingTabLayout_tl_indicator_margin_left = 8;
        public static final int SlidingTabLayout_tl_indicator_margin_right = 9;
        public static final int SlidingTabLayout_tl_indicator_margin_top = 10;
        public static final int SlidingTabLayout_tl_indicator_style = 11;
        public static final int SlidingTabLayout_tl_indicator_width = 12;
        public static final int SlidingTabLayout_tl_indicator_width_equal_title = 13;
        public static final int SlidingTabLayout_tl_tab_padding = 14;
        public static final int SlidingTabLayout_tl_tab_space_equal = 15;
        public static final int SlidingTabLayout_tl_tab_width = 16;
        public static final int SlidingTabLayout_tl_textAllCaps = 17;
        public static final int SlidingTabLayout_tl_textBold = 18;
        public static final int SlidingTabLayout_tl_textSelectColor = 19;
        public static final int SlidingTabLayout_tl_textUnselectColor = 20;
        public static final int SlidingTabLayout_tl_textsize = 21;
        public static final int SlidingTabLayout_tl_underline_color = 22;
        public static final int SlidingTabLayout_tl_underline_gravity = 23;
        public static final int SlidingTabLayout_tl_underline_height = 24;
        public static final int[] labels_view = {
            0x7f040108, 0x7f040109, 0x7f04010a, 0x7f04010b, 0x7f04010c, 
            0x7f04010d, 0x7f04010e, 0x7f040149, 0x7f040165, 0x7f040166, 
            0x7f0401be, 0x7f04026a
        };
        public static final int labels_view_labelBackground = 0;
        public static final int labels_view_labelTextColor = 1;
        public static final int labels_view_labelTextPaddingBottom = 2;
        public static final int labels_view_labelTextPaddingLeft = 3;
        public static final int labels_view_labelTextPaddingRight = 4;
        public static final int labels_view_labelTextPaddingTop = 5;
        public static final int labels_view_labelTextSize = 6;
        public static final int labels_view_lineMargin = 7;
        public static final int labels_view_maxLine = 8;
        public static final int labels_view_maxSelect = 9;
        public static final int labels_view_selectType = 10;
        public static final int labels_view_wordMargin = 11;
    }
}
