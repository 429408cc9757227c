/*
 * Holds, for fourteen view groups, one int array of attribute ids and a set of int constants
 * giving the position of each named attribute inside that group's array. A reader takes a group's
 * array to fetch attribute values, then uses the constants with the same prefix to pick single
 * values out of the result, so a constant only means something together with its own group's
 * array. The same id sits at different positions in different arrays, so each group carries its
 * own copy of names like delay or scale. All values are fixed once the static initializer has run,
 * and the class declares no methods.
 */
package reco.frame.tv;

/**
 * Final, with only static members, so every use goes through the class name; no constructor is
 * declared, and an instance would carry no state of its own.
 */
public final class TvStyleableAttributes {

    /**
     * These eight are declared blank and set in the static initializer, so unlike the constants
     * given an inline value they are not compile-time constants: callers read them at run time,
     * they cannot serve as switch case labels, and reading one first initializes the class. Their
     * values 0 to 7 cover the eight slots of BaseGridViewContainer once each, with cursorRes at 0
     * reading 2130772177, the id most other arrays also start with.
     */
    public static final int BaseGridViewContainer_boarderWidth;
    public static final int BaseGridViewContainer_cursorRes;
    public static final int BaseGridViewContainer_gridNumColumn;
    public static final int BaseGridViewContainer_gridNumRow;
    public static final int BaseGridViewContainer_gridviewPaddingBottom;
    public static final int BaseGridViewContainer_gridviewPaddingLeft;
    public static final int BaseGridViewContainer_gridviewPaddingRight;
    public static final int BaseGridViewContainer_gridviewPaddingTop;
    /**
     * TvButton constants index the 21-element TvButton array and cover each position 0 to 20 once.
     * The five boarder names take 11 to 15 and their Int counterparts the next five, 16 to 20, so
     * TvButton_boarderTopInt is 17 and reads TvButton[17], the id 2130772215.
     */
    public static final int TvButton_boarder = 11;
    public static final int TvButton_boarderBottom = 14;
    public static final int TvButton_boarderBottomInt = 19;
    public static final int TvButton_boarderInt = 16;
    public static final int TvButton_boarderLeft = 13;
    public static final int TvButton_boarderLeftInt = 18;
    public static final int TvButton_boarderRight = 15;
    public static final int TvButton_boarderRightInt = 20;
    public static final int TvButton_boarderTop = 12;
    public static final int TvButton_boarderTopInt = 17;
    /**
     * Positions 0 to 5 hold the six cursorRes names, mapping in TvButton to the ids 2130772177
     * through 2130772182; TvGallery, TvGridView, TvHorizontalGridView, TvListView,
     * TvRelativeLayoutAsGroup, TvRelativeLayoutAsScroll and TvSubButton start with the same six
     * ids, so their cursorRes indices 0 to 5 line up too.
     */
    public static final int TvButton_cursorRes = 0;
    public static final int TvButton_cursorRes_1280 = 1;
    public static final int TvButton_cursorRes_1920 = 2;
    public static final int TvButton_cursorRes_2560 = 3;
    public static final int TvButton_cursorRes_3840 = 4;
    public static final int TvButton_cursorRes_4096 = 5;

    /**
     * Which slot an id holds depends on the group: the id at TvButton[10], 2130772204, is also at
     * TvGallery[12], TvRelativeLayout[6], TvTabHost[11] and TvLoadingBar[1], and each group's
     * delay constant equals exactly that position, so an index from one group read against another
     * group's array picks a different attribute.
     */
    public static final int TvButton_delay = 10;
    public static final int TvButton_durationSmall = 9;
    /**
     * Declaration order carries no meaning: durationLarge is 8 and durationSmall 9 though they are
     * written the other way round, and only the numeric value decides which slot is read.
     */
    public static final int TvButton_durationLarge = 8;
    public static final int TvButton_scalable = 6;
    public static final int TvButton_scale = 7;
    /**
     * TvGallery constants index a 32-element array and cover 0 to 31 once each. Compared with
     * TvButton, six more ids sit before the boarder block, namely animationType at 8,
     * durationTranslate at 11, and scrollDelay, scrollDuration, paddingLeft and paddingTop at 13
     * to 16, which pushes TvGallery_boarder from 11 up to 17.
     */
    public static final int TvGallery_animationType = 8;
    public static final int TvGallery_boarder = 17;
    public static final int TvGallery_boarderBottom = 20;
    public static final int TvGallery_boarderBottomInt = 25;
    public static final int TvGallery_boarderInt = 22;
    public static final int TvGallery_boarderLeft = 19;
    public static final int TvGallery_boarderLeftInt = 24;
    public static final int TvGallery_boarderRight = 21;
    public static final int TvGallery_boarderRightInt = 26;
    public static final int TvGallery_boarderTop = 18;
    public static final int TvGallery_boarderTopInt = 23;
    public static final int TvGallery_cursorRes = 0;
    public static final int TvGallery_cursorRes_1280 = 1;
    public static final int TvGallery_cursorRes_1920 = 2;
    public static final int TvGallery_cursorRes_2560 = 3;
    public static final int TvGallery_cursorRes_3840 = 4;
    public static final int TvGallery_cursorRes_4096 = 5;

    public static final int TvGallery_delay = 12;

    public static final int TvGallery_durationSmall = 10;

    public static final int TvGallery_durationLarge = 9;

    /**
     * durationTranslate at 11 reads 2130772203, an id the TvButton array does not contain, which
     * is why TvButton has no constant of this name.
     */
    public static final int TvGallery_durationTranslate = 11;
    public static final int TvGallery_initFocus = 30;
    public static final int TvGallery_itemHeight = 29;
    public static final int TvGallery_itemWidth = 28;
    public static final int TvGallery_paddingLeft = 15;
    public static final int TvGallery_paddingTop = 16;
    public static final int TvGallery_scalable = 6;
    public static final int TvGallery_scale = 7;

    public static final int TvGallery_scrollDelay = 13;
    /**
     * Left blank and set to 14 in the static initializer, so unlike TvGridView_scrollDuration,
     * also 14, this one is read at run time rather than folded into callers.
     */
    public static final int TvGallery_scrollDuration;
    /**
     * scrollMode is 31, the last slot, holding 2130772256; spaceHori 27, itemWidth 28, itemHeight
     * 29 and initFocus 30 fill the slots just before it.
     */
    public static final int TvGallery_scrollMode = 31;
    public static final int TvGallery_spaceHori = 27;

    /**
     * TvGridView shares TvGallery's first 27 ids in the same order, so every index from 0 to 26
     * matches TvGallery's value for the same name. Its array is 34 long because columns and
     * spaceVert add two ids, moving itemWidth to 30, itemHeight to 31, initFocus to 32 and
     * scrollMode to 33.
     */
    public static final int TvGridView_animationType = 8;
    public static final int TvGridView_boarder = 17;
    public static final int TvGridView_boarderBottom = 20;
    public static final int TvGridView_boarderBottomInt = 25;
    public static final int TvGridView_boarderInt = 22;
    public static final int TvGridView_boarderLeft = 19;
    public static final int TvGridView_boarderLeftInt = 24;
    public static final int TvGridView_boarderRight = 21;
    public static final int TvGridView_boarderRightInt = 26;
    public static final int TvGridView_boarderTop = 18;
    public static final int TvGridView_boarderTopInt = 23;
    /**
     * columns is 27 and reads TvGridView[27], 2130772237; TvHorizontalGridView_rows is also 27,
     * but that array holds 2130772238 there, the one slot where the two grid arrays differ.
     */
    public static final int TvGridView_columns = 27;
    public static final int TvGridView_cursorRes = 0;
    public static final int TvGridView_cursorRes_1280 = 1;
    public static final int TvGridView_cursorRes_1920 = 2;
    public static final int TvGridView_cursorRes_2560 = 3;
    public static final int TvGridView_cursorRes_3840 = 4;
    public static final int TvGridView_cursorRes_4096 = 5;

    public static final int TvGridView_delay = 12;

    public static final int TvGridView_durationLarge = 9;
    public static final int TvGridView_durationSmall = 10;
    public static final int TvGridView_durationTranslate = 11;
    public static final int TvGridView_initFocus = 32;
    public static final int TvGridView_itemHeight = 31;
    public static final int TvGridView_itemWidth = 30;
    public static final int TvGridView_paddingLeft = 15;
    public static final int TvGridView_paddingTop = 16;
    public static final int TvGridView_scalable = 6;
    public static final int TvGridView_scale = 7;

    public static final int TvGridView_scrollDelay = 13;
    public static final int TvGridView_scrollDuration = 14;
    public static final int TvGridView_scrollMode = 33;
    /**
     * spaceHori 28 and spaceVert 29 read 2130772239 and 2130772240; TvGallery holds 2130772239 at
     * 27, one lower, because no columns id precedes it there.
     */
    public static final int TvGridView_spaceHori = 28;
    public static final int TvGridView_spaceVert = 29;
    /**
     * TvHorizontalGridView constants are numerically identical to TvGridView's, with rows in place
     * of columns, so the two groups differ only in the id their array holds at 27.
     */
    public static final int TvHorizontalGridView_animationType = 8;
    public static final int TvHorizontalGridView_boarder = 17;
    public static final int TvHorizontalGridView_boarderBottom = 20;
    public static final int TvHorizontalGridView_boarderBottomInt = 25;
    public static final int TvHorizontalGridView_boarderInt = 22;
    public static final int TvHorizontalGridView_boarderLeft = 19;
    public static final int TvHorizontalGridView_boarderLeftInt = 24;
    public static final int TvHorizontalGridView_boarderRight = 21;
    public static final int TvHorizontalGridView_boarderRightInt = 26;
    public static final int TvHorizontalGridView_boarderTop = 18;
    public static final int TvHorizontalGridView_boarderTopInt = 23;
    public static final int TvHorizontalGridView_cursorRes = 0;
    public static final int TvHorizontalGridView_cursorRes_1280 = 1;
    public static final int TvHorizontalGridView_cursorRes_1920 = 2;
    public static final int TvHorizontalGridView_cursorRes_2560 = 3;
    public static final int TvHorizontalGridView_cursorRes_3840 = 4;
    public static final int TvHorizontalGridView_cursorRes_4096 = 5;
    public static final int TvHorizontalGridView_delay = 12;

    public static final int TvHorizontalGridView_durationLarge = 9;
    public static final int TvHorizontalGridView_durationSmall = 10;
    public static final int TvHorizontalGridView_durationTranslate = 11;
    public static final int TvHorizontalGridView_initFocus = 32;
    public static final int TvHorizontalGridView_itemHeight = 31;
    public static final int TvHorizontalGridView_itemWidth = 30;
    public static final int TvHorizontalGridView_paddingLeft = 15;
    public static final int TvHorizontalGridView_paddingTop = 16;
    public static final int TvHorizontalGridView_rows = 27;
    public static final int TvHorizontalGridView_scalable = 6;
    public static final int TvHorizontalGridView_scale = 7;
    public static final int TvHorizontalGridView_scrollDelay = 13;

    public static final int TvHorizontalGridView_scrollDuration = 14;
    public static final int TvHorizontalGridView_scrollMode = 33;
    public static final int TvHorizontalGridView_spaceHori = 28;
    public static final int TvHorizontalGridView_spaceVert = 29;
    /**
     * TvListView keeps TvGallery's layout for 0 to 8, then takes 2130772199 as focusOption at 9
     * and has no durationTranslate id, so durationLarge moves from 9 to 10 and durationSmall from
     * 10 to 11, while delay, scrollDelay, scrollDuration, the paddings and the boarder block keep
     * TvGallery's numbers, 12 to 26.
     */
    public static final int TvListView_animationType = 8;
    public static final int TvListView_boarder = 17;
    public static final int TvListView_boarderBottom = 20;
    public static final int TvListView_boarderBottomInt = 25;
    public static final int TvListView_boarderInt = 22;
    public static final int TvListView_boarderLeft = 19;
    public static final int TvListView_boarderLeftInt = 24;
    public static final int TvListView_boarderRight = 21;
    public static final int TvListView_boarderRightInt = 26;
    public static final int TvListView_boarderTop = 18;
    public static final int TvListView_boarderTopInt = 23;
    public static final int TvListView_cursorRes = 0;
    public static final int TvListView_cursorRes_1280 = 1;
    public static final int TvListView_cursorRes_1920 = 2;
    public static final int TvListView_cursorRes_2560 = 3;
    public static final int TvListView_cursorRes_3840 = 4;
    public static final int TvListView_cursorRes_4096 = 5;
    public static final int TvListView_delay = 12;

    public static final int TvListView_durationLarge = 10;
    public static final int TvListView_durationSmall = 11;
    /**
     * focusOption, 9, reads 2130772199, an id held by the TvListView array alone among the
     * fourteen.
     */
    public static final int TvListView_focusOption = 9;
    public static final int TvListView_initFocus = 30;
    public static final int TvListView_itemHeight = 29;
    public static final int TvListView_itemWidth = 28;
    public static final int TvListView_paddingLeft = 15;
    public static final int TvListView_paddingTop = 16;
    public static final int TvListView_scalable = 6;
    public static final int TvListView_scale = 7;

    public static final int TvListView_scrollDelay = 13;

    public static final int TvListView_scrollDuration = 14;
    /**
     * ListView's tail: spaceVert at 27 holds 2130772240, then itemWidth 28, itemHeight 29,
     * initFocus 30 and scrollMode 31, the last of 32 slots.
     */
    public static final int TvListView_scrollMode = 31;
    public static final int TvListView_spaceVert = 27;
    /**
     * TvLoadingBar has its own seven-id array that shares none of the leading cursorRes ids; its
     * constants cover 0 to 6 once each. Its delay is 1 and textColor 2, while those same ids sit
     * at TvButton[10] and TvProgressBar[5].
     */
    public static final int TvLoadingBar_clockwise = 6;
    public static final int TvLoadingBar_delay = 1;
    public static final int TvLoadingBar_imageRes = 0;
    public static final int TvLoadingBar_period = 5;
    public static final int TvLoadingBar_textColor = 2;
    public static final int TvLoadingBar_textDisplayable = 4;
    public static final int TvLoadingBar_textSize = 3;
    /**
     * TvMarqueeText indexes a four-id array; its period, 2, reads 2130772234, the same id
     * TvLoadingBar reads through its period, 5.
     */
    public static final int TvMarqueeText_period = 2;
    public static final int TvMarqueeText_text = 0;
    public static final int TvMarqueeText_textStyle = 1;
    public static final int TvMarqueeText_vague = 3;
    /**
     * TvProgressBar indexes ten ids, 0 to 9; its textSize at 6, TvLoadingBar_textSize at 3 and
     * TvTabHost_textSize at 16 all read 2130772228.
     */
    public static final int TvProgressBar_backgroundColor = 0;
    public static final int TvProgressBar_max = 7;
    public static final int TvProgressBar_progressEndColor = 2;
    public static final int TvProgressBar_progressStartColor = 1;
    public static final int TvProgressBar_rectRadius = 4;
    public static final int TvProgressBar_roundWidth = 3;
    /**
     * style, 9, is the last slot of TvProgressBar and reads 2130772232.
     */
    public static final int TvProgressBar_style = 9;
    public static final int TvProgressBar_textColor = 5;
    public static final int TvProgressBar_textDisplayable = 8;
    public static final int TvProgressBar_textSize = 6;
    /**
     * TvRelativeLayout has no cursorRes_ variants, so scalable and scale drop from TvButton's 6
     * and 7 to 1 and 2, and with animationType added at 3 the boarder block runs 7 to 16 rather
     * than 11 to 20. Its array has 17 ids, one per constant.
     */
    public static final int TvRelativeLayout_animationType = 3;
    public static final int TvRelativeLayout_boarder = 7;
    public static final int TvRelativeLayout_boarderBottom = 10;
    public static final int TvRelativeLayout_boarderBottomInt = 15;
    public static final int TvRelativeLayout_boarderInt = 12;
    public static final int TvRelativeLayout_boarderLeft = 9;
    public static final int TvRelativeLayout_boarderLeftInt = 14;
    public static final int TvRelativeLayout_boarderRight = 11;
    public static final int TvRelativeLayout_boarderRightInt = 16;
    public static final int TvRelativeLayout_boarderTop = 8;
    public static final int TvRelativeLayout_boarderTopInt = 13;
    public static final int TvRelativeLayout_cursorRes = 0;
    public static final int TvRelativeLayout_delay = 6;
    public static final int TvRelativeLayout_durationLarge = 4;
    public static final int TvRelativeLayout_durationSmall = 5;
    public static final int TvRelativeLayout_scalable = 1;
    public static final int TvRelativeLayout_scale = 2;
    /**
     * Most TvRelativeLayoutAsGroup indices are blank and set in the static initializer, while
     * itemHeight, itemWidth, paddingLeft, paddingTop and subview_interval carry inline values;
     * either way they index the 29-element TvRelativeLayoutAsGroup array, whose seventh id,
     * 2130772183, gives subview_interval its slot 6 and moves scalable to 7.
     */
    public static final int TvRelativeLayoutAsGroup_animationType;
    public static final int TvRelativeLayoutAsGroup_boarder;
    public static final int TvRelativeLayoutAsGroup_boarderBottom;
    public static final int TvRelativeLayoutAsGroup_boarderBottomInt;
    public static final int TvRelativeLayoutAsGroup_boarderInt;
    public static final int TvRelativeLayoutAsGroup_boarderLeft;
    public static final int TvRelativeLayoutAsGroup_boarderLeftInt;
    public static final int TvRelativeLayoutAsGroup_boarderRight;
    public static final int TvRelativeLayoutAsGroup_boarderRightInt;
    public static final int TvRelativeLayoutAsGroup_boarderTop;
    public static final int TvRelativeLayoutAsGroup_boarderTopInt;
    public static final int TvRelativeLayoutAsGroup_cursorRes;
    public static final int TvRelativeLayoutAsGroup_cursorRes_1280;
    public static final int TvRelativeLayoutAsGroup_cursorRes_1920;
    public static final int TvRelativeLayoutAsGroup_cursorRes_2560;
    public static final int TvRelativeLayoutAsGroup_cursorRes_3840;
    public static final int TvRelativeLayoutAsGroup_cursorRes_4096;
    public static final int TvRelativeLayoutAsGroup_delay;
    public static final int TvRelativeLayoutAsGroup_durationLarge;
    public static final int TvRelativeLayoutAsGroup_durationSmall;
    public static final int TvRelativeLayoutAsGroup_durationTranslate;
    public static final int TvRelativeLayoutAsGroup_initFocus;
    public static final int TvRelativeLayoutAsGroup_itemHeight = 27;
    public static final int TvRelativeLayoutAsGroup_itemWidth = 26;
    /**
     * paddingLeft 14 and paddingTop 15 read 2130772207 and 2130772208; this array holds neither
     * 2130772205 nor 2130772206, so these sit two lower than in TvRelativeLayoutAsScroll, where
     * they are 16 and 17.
     */
    public static final int TvRelativeLayoutAsGroup_paddingLeft = 14;
    public static final int TvRelativeLayoutAsGroup_paddingTop = 15;
    public static final int TvRelativeLayoutAsGroup_scalable;
    public static final int TvRelativeLayoutAsGroup_scale;
    public static final int TvRelativeLayoutAsGroup_subview_interval = 6;

    /**
     * TvRelativeLayoutAsScroll has 31 ids: the AsGroup layout plus scrollDelay at 14 and
     * scrollDuration at 15, so every name from paddingLeft onward sits two above its AsGroup
     * value, for instance itemWidth 28 against 26 and initFocus 30 against 28.
     */
    public static final int TvRelativeLayoutAsScroll_animationType;
    public static final int TvRelativeLayoutAsScroll_boarder;
    public static final int TvRelativeLayoutAsScroll_boarderBottom;
    public static final int TvRelativeLayoutAsScroll_boarderBottomInt;
    public static final int TvRelativeLayoutAsScroll_boarderInt;
    public static final int TvRelativeLayoutAsScroll_boarderLeft;
    public static final int TvRelativeLayoutAsScroll_boarderLeftInt;
    public static final int TvRelativeLayoutAsScroll_boarderRight;
    public static final int TvRelativeLayoutAsScroll_boarderRightInt;
    public static final int TvRelativeLayoutAsScroll_boarderTop;
    public static final int TvRelativeLayoutAsScroll_boarderTopInt;
    public static final int TvRelativeLayoutAsScroll_cursorRes;
    public static final int TvRelativeLayoutAsScroll_cursorRes_1280;
    public static final int TvRelativeLayoutAsScroll_cursorRes_1920;
    public static final int TvRelativeLayoutAsScroll_cursorRes_2560;
    public static final int TvRelativeLayoutAsScroll_cursorRes_3840;
    public static final int TvRelativeLayoutAsScroll_cursorRes_4096;
    public static final int TvRelativeLayoutAsScroll_delay;
    public static final int TvRelativeLayoutAsScroll_durationLarge;
    public static final int TvRelativeLayoutAsScroll_durationSmall;
    public static final int TvRelativeLayoutAsScroll_durationTranslate;
    public static final int TvRelativeLayoutAsScroll_initFocus = 30;
    public static final int TvRelativeLayoutAsScroll_itemHeight = 29;
    public static final int TvRelativeLayoutAsScroll_itemWidth = 28;
    public static final int TvRelativeLayoutAsScroll_paddingLeft = 16;
    public static final int TvRelativeLayoutAsScroll_paddingTop = 17;
    public static final int TvRelativeLayoutAsScroll_scalable;
    public static final int TvRelativeLayoutAsScroll_scale;
    public static final int TvRelativeLayoutAsScroll_scrollDelay;
    public static final int TvRelativeLayoutAsScroll_scrollDuration = 15;
    /**
     * Blank here and set to 6 in the static initializer, the same slot AsGroup's inline
     * subview_interval uses, both reading 2130772183.
     */
    public static final int TvRelativeLayoutAsScroll_subview_interval;
    /**
     * TvSubButton indexes 22 ids: TvButton's layout plus animationType at 8, which raises
     * durationLarge to 9, durationSmall to 10, delay to 11 and the boarder block to 12 through 21.
     */
    public static final int TvSubButton_animationType = 8;
    public static final int TvSubButton_boarder = 12;
    public static final int TvSubButton_boarderBottom = 15;
    public static final int TvSubButton_boarderBottomInt = 20;
    public static final int TvSubButton_boarderInt = 17;
    public static final int TvSubButton_boarderLeft = 14;
    public static final int TvSubButton_boarderLeftInt = 19;
    public static final int TvSubButton_boarderRight = 16;
    public static final int TvSubButton_boarderRightInt = 21;
    public static final int TvSubButton_boarderTop = 13;
    public static final int TvSubButton_boarderTopInt = 18;
    public static final int TvSubButton_cursorRes = 0;
    public static final int TvSubButton_cursorRes_1280 = 1;
    public static final int TvSubButton_cursorRes_1920 = 2;
    public static final int TvSubButton_cursorRes_2560 = 3;
    public static final int TvSubButton_cursorRes_3840 = 4;
    public static final int TvSubButton_cursorRes_4096 = 5;
    public static final int TvSubButton_delay = 11;
    public static final int TvSubButton_durationLarge = 9;
    public static final int TvSubButton_durationSmall = 10;
    public static final int TvSubButton_scalable = 6;
    public static final int TvSubButton_scale = 7;
    /**
     * Only animationType has an inline value in TvTabHost; the rest are set in the static
     * initializer. The group has no cursorRes_ variants and instead puts four cursorOffset ids at
     * 1 to 4, pushing scalable to 5, scale to 6 and animationType to 7.
     */
    public static final int TvTabHost_animationType = 7;
    public static final int TvTabHost_cursorHeight;
    public static final int TvTabHost_cursorMarginBottom;
    public static final int TvTabHost_cursorMarginLeft;
    public static final int TvTabHost_cursorMarginRight;
    public static final int TvTabHost_cursorMarginTop;
    public static final int TvTabHost_cursorOffsetBottom;
    public static final int TvTabHost_cursorOffsetLeft;
    public static final int TvTabHost_cursorOffsetRight;
    public static final int TvTabHost_cursorOffsetTop;
    public static final int TvTabHost_cursorRes;
    public static final int TvTabHost_cursorWidth;
    public static final int TvTabHost_delay;
    public static final int TvTabHost_dividerHeight;
    public static final int TvTabHost_durationLarge;

    /**
     * durationScroll, 10, reads 2130772202, an id only the TvTabHost array holds.
     */
    public static final int TvTabHost_durationScroll;

    public static final int TvTabHost_durationSmall;

    public static final int TvTabHost_paddingLeft;
    public static final int TvTabHost_paddingTop;
    public static final int TvTabHost_scalable;
    public static final int TvTabHost_scale;
    public static final int TvTabHost_textColorDefault;
    public static final int TvTabHost_textColorSelected;
    public static final int TvTabHost_textSize;
    public static final int TvTabHost_titleHeight;
    public static final int TvTabHost_titleMarginLeft;
    public static final int TvTabHost_titleSpace;
    public static final int TvTabHost_titleWidth;
    /**
     * Each array holds one group's attribute ids. The references are final but the elements can
     * still be written, and every index constant assumes the contents keep the order set in the
     * static initializer, so callers must leave them unmodified.
     */
    public static final int[] BaseGridViewContainer;
    public static final int[] TvButton;
    public static final int[] TvGallery;
    public static final int[] TvGridView;
    public static final int[] TvHorizontalGridView;
    public static final int[] TvListView;
    public static final int[] TvLoadingBar;
    public static final int[] TvMarqueeText;
    public static final int[] TvProgressBar;
    public static final int[] TvRelativeLayout;
    public static final int[] TvRelativeLayoutAsGroup;
    public static final int[] TvRelativeLayoutAsScroll;
    public static final int[] TvSubButton;
    public static final int[] TvTabHost;

    static {
        // The static initializer first assigns every blank index constant and then builds the
        // arrays; both happen once, when the class is first initialized, before any field can be
        // read from outside.
        BaseGridViewContainer_boarderWidth = 1;
        BaseGridViewContainer_cursorRes = 0;
        BaseGridViewContainer_gridNumColumn = 2;
        BaseGridViewContainer_gridNumRow = 3;
        BaseGridViewContainer_gridviewPaddingBottom = 7;
        BaseGridViewContainer_gridviewPaddingLeft = 4;
        BaseGridViewContainer_gridviewPaddingRight = 5;
        BaseGridViewContainer_gridviewPaddingTop = 6;
        TvGallery_scrollDuration = 14;
        // AsGroup and AsScroll receive the same values from animationType 9 through
        // durationTranslate 12 and delay 13; they part where AsScroll's scroll ids begin, so their
        // boarder blocks differ by two, 16 to 25 against 18 to 27.
        TvRelativeLayoutAsGroup_animationType = 9;
        TvRelativeLayoutAsGroup_boarder = 16;
        TvRelativeLayoutAsGroup_boarderBottom = 19;
        TvRelativeLayoutAsGroup_boarderBottomInt = 24;
        TvRelativeLayoutAsGroup_boarderInt = 21;
        TvRelativeLayoutAsGroup_boarderLeft = 18;
        TvRelativeLayoutAsGroup_boarderLeftInt = 23;
        TvRelativeLayoutAsGroup_boarderRight = 20;
        TvRelativeLayoutAsGroup_boarderRightInt = 25;
        TvRelativeLayoutAsGroup_boarderTop = 17;
        TvRelativeLayoutAsGroup_boarderTopInt = 22;
        TvRelativeLayoutAsGroup_cursorRes = 0;
        TvRelativeLayoutAsGroup_cursorRes_1280 = 1;
        TvRelativeLayoutAsGroup_cursorRes_1920 = 2;
        TvRelativeLayoutAsGroup_cursorRes_2560 = 3;
        TvRelativeLayoutAsGroup_cursorRes_3840 = 4;
        TvRelativeLayoutAsGroup_cursorRes_4096 = 5;
        TvRelativeLayoutAsGroup_delay = 13;
        TvRelativeLayoutAsGroup_durationLarge = 10;
        TvRelativeLayoutAsGroup_durationSmall = 11;
        TvRelativeLayoutAsGroup_durationTranslate = 12;
        TvRelativeLayoutAsGroup_initFocus = 28;
        TvRelativeLayoutAsGroup_scalable = 7;
        TvRelativeLayoutAsGroup_scale = 8;
        TvRelativeLayoutAsScroll_animationType = 9;
        TvRelativeLayoutAsScroll_boarder = 18;
        TvRelativeLayoutAsScroll_boarderBottom = 21;
        TvRelativeLayoutAsScroll_boarderBottomInt = 26;
        TvRelativeLayoutAsScroll_boarderInt = 23;
        TvRelativeLayoutAsScroll_boarderLeft = 20;
        TvRelativeLayoutAsScroll_boarderLeftInt = 25;
        TvRelativeLayoutAsScroll_boarderRight = 22;
        TvRelativeLayoutAsScroll_boarderRightInt = 27;
        TvRelativeLayoutAsScroll_boarderTop = 19;
        TvRelativeLayoutAsScroll_boarderTopInt = 24;
        TvRelativeLayoutAsScroll_cursorRes = 0;
        TvRelativeLayoutAsScroll_cursorRes_1280 = 1;
        TvRelativeLayoutAsScroll_cursorRes_1920 = 2;
        TvRelativeLayoutAsScroll_cursorRes_2560 = 3;
        TvRelativeLayoutAsScroll_cursorRes_3840 = 4;
        TvRelativeLayoutAsScroll_cursorRes_4096 = 5;
        TvRelativeLayoutAsScroll_delay = 13;
        TvRelativeLayoutAsScroll_durationLarge = 10;
        TvRelativeLayoutAsScroll_durationSmall = 11;
        TvRelativeLayoutAsScroll_durationTranslate = 12;
        TvRelativeLayoutAsScroll_scalable = 7;
        TvRelativeLayoutAsScroll_scale = 8;
        TvRelativeLayoutAsScroll_scrollDelay = 14;
        TvRelativeLayoutAsScroll_subview_interval = 6;
        // These TvTabHost assignments follow name order, not slot order; cursorRes 0 and the
        // offsets 1 to 4 come first in the array, while the cursor size and margin ids fill its
        // last slots, 22 to 27.
        TvTabHost_cursorHeight = 23;
        TvTabHost_cursorMarginBottom = 27;
        TvTabHost_cursorMarginLeft = 24;
        TvTabHost_cursorMarginRight = 26;
        TvTabHost_cursorMarginTop = 25;
        TvTabHost_cursorOffsetBottom = 3;
        TvTabHost_cursorOffsetLeft = 2;
        TvTabHost_cursorOffsetRight = 4;
        TvTabHost_cursorOffsetTop = 1;
        TvTabHost_cursorRes = 0;
        TvTabHost_cursorWidth = 22;
        TvTabHost_delay = 11;
        TvTabHost_dividerHeight = 21;
        TvTabHost_durationLarge = 8;
        TvTabHost_durationScroll = 10;
        TvTabHost_durationSmall = 9;
        TvTabHost_paddingLeft = 12;
        TvTabHost_paddingTop = 13;
        TvTabHost_scalable = 5;
        TvTabHost_scale = 6;
        TvTabHost_textColorDefault = 14;
        TvTabHost_textColorSelected = 15;
        TvTabHost_textSize = 16;
        TvTabHost_titleHeight = 18;
        TvTabHost_titleMarginLeft = 20;
        TvTabHost_titleSpace = 19;
        TvTabHost_titleWidth = 17;
        // Every array lists its ids in ascending order, and each group's index constants are
        // positions in that order; inserting or removing an id in one array shifts all later
        // positions and means renumbering that group's constants.
        BaseGridViewContainer = new int[]{2130772177, 2130772194, 2130772257, 2130772258, 2130772259, 2130772260, 2130772261, 2130772262};
        // TvButton[0] through TvButton[5] are the cursorRes slots; its last entry, 2130772218, is
        // read through TvButton_boarderRightInt at 20.
        TvButton = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772200, 2130772201, 2130772204, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218};
        // TvGallery's 32 ids end with 2130772255 and 2130772256, read through initFocus 30 and
        // scrollMode 31.
        TvGallery = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772239, 2130772241, 2130772242, 2130772255, 2130772256};
        // Matches the TvHorizontalGridView array on the next line everywhere except position 27.
        TvGridView = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772237, 2130772239, 2130772240, 2130772241, 2130772242, 2130772255, 2130772256};
        TvHorizontalGridView = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772238, 2130772239, 2130772240, 2130772241, 2130772242, 2130772255, 2130772256};
        // The ninth and tenth entries, 2130772199 and 2130772200, are focusOption and
        // durationLarge; 2130772203, present in TvGallery, does not appear in this array.
        TvListView = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200, 2130772201, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772240, 2130772241, 2130772242, 2130772255, 2130772256};
        // TvLoadingBar[0], 2130772195, is read through imageRes and appears in no other array.
        TvLoadingBar = new int[]{2130772195, 2130772204, 2130772225, 2130772228, 2130772230, 2130772234, 2130772235};
        TvMarqueeText = new int[]{2130772224, 2130772231, 2130772234, 2130772236};
        TvProgressBar = new int[]{2130772219, 2130772220, 2130772221, 2130772222, 2130772223, 2130772225, 2130772228, 2130772229, 2130772230, 2130772232};
        // Starts with the shared id at 0 and then jumps to 2130772196, which is why
        // TvRelativeLayout_scalable is 1.
        TvRelativeLayout = new int[]{2130772177, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772204, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218};
        // Ends with 2130772255 at 28, read through initFocus; this array holds no 2130772256, so
        // AsGroup has no scrollMode constant.
        TvRelativeLayoutAsGroup = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772203, 2130772204, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772241, 2130772242, 2130772255};
        TvRelativeLayoutAsScroll = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772183, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772203, 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772241, 2130772242, 2130772255};
        // Same ids as TvButton plus 2130772198 at 8, which is the one-slot shift seen in
        // TvSubButton's later constants.
        TvSubButton = new int[]{2130772177, 2130772178, 2130772179, 2130772180, 2130772181, 2130772182, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772204, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218};
        // TvTabHost's 28 ids start with the shared 2130772177 at 0, read through cursorRes, and
        // end with 2130772254 at 27, read through cursorMarginBottom.
        TvTabHost = new int[]{2130772177, 2130772185, 2130772186, 2130772187, 2130772188, 2130772196, 2130772197, 2130772198, 2130772200, 2130772201, 2130772202, 2130772204, 2130772207, 2130772208, 2130772226, 2130772227, 2130772228, 2130772243, 2130772244, 2130772245, 2130772246, 2130772248, 2130772249, 2130772250, 2130772251, 2130772252, 2130772253, 2130772254};
    }
}
