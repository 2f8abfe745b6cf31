package com.dravivan.push;

public final class R {
	public static final class attr {
		public static final int font=2130968804;
		/** android:fontProviderAuthority
-->A string indicating the authority of the font provider. This must be unique
per font provider. This attribute is mandatory for the font provider.
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or to a theme
attribute in the format
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		*/
		public static final int fontProviderAuthority=2130968807;
		/** android:fontProviderCerts
-->Indicates the two dimensional array of the signature hash set to be matched. Each
set of the signature hash is separated by a comma (",") and each byte of the hash
is separated by a colon (":"). For example,
"[0x00, 0xef, 0x22, 0x33],[0x43, 0xed, 0x22, 0xef]" defines two signature hashes to
be matched. This attribute is mandatory for providers.
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int fontProviderCerts=2130968808;
		/** android:fontProviderFetchStrategy
-->Indicates the fetch strategy if the font is being loaded for the first time of the runtime session.
This attribute is optional.
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>blocking</code></td><td>0</td><td></td></tr>
<tr><td><code>async</code></td><td>1</td><td></td></tr>
</table>
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int fontProviderFetchStrategy=2130968809;
		/** android:fontProviderFetchTimeout
-->Indicates the maximum time to block text drawing while fetching the font. The values are in
milliseconds. For example, 3000 is 3 seconds. Starting with API level 26, in addition to
the normal timeout value in milliseconds, it can also accept the special value 0 meaning
that no timeout has been set and the fetching will keep trying for as long as the system
needs to complete the fetch. From API 17 through API 25, if the attribute is not present
at all, then fetching will keep trying for as long as the system needs to complete the
fetch.
<p>May be an integer value, such as "<code>400</code>".</p>
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int fontProviderFetchTimeout=2130968810;
		/** android:fontProviderPackage
-->Indicates the package name of the provider to be queried. This attribute is
mandatory for the font provider. For a list of font providers, call
{@link android.content.pm.PackageManager#queryIntentContentProviders(
android.content.Intent, int)}.
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int fontProviderPackage=2130968811;
		/** android:fontProviderQuery
-->Indicates the query parameters sent to the provider. The string will indicate the font
desired in a provider specific way. This attribute is mandatory to the font provider.
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
		*/
		public static final int fontProviderQuery=2130968812;
		/** android:fontStyle
-->Indicates the font style. The value should be either "normal" or "italic".
<p>May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>normal</code></td><td>0</td><td></td></tr>
<tr><td><code>italic</code></td><td>1</td><td></td></tr>
</table>
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		*/
		public static final int fontStyle=2130968813;
		/** android:fontWeight
-->Indicates the font weight to be matched in the system fonts.
The font weight values are from 1 to 1000, 400 is normal and 700 is bold.
See https://www.w3.org/TR/CSS2/fonts.html#font-boldness for details.
<p>May be an integer value, such as "<code>400</code>".</p>
<p>This may be a reference to another resource, in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme
attribute in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		*/
		public static final int fontWeight=2130968814;
	}
	public static final class bool {
		public static final int abc_action_bar_embed_tabs=2131034112;
	}
	public static final class color {
		public static final int notification_action_color_filter=2131099796;
		public static final int notification_icon_bg_color=2131099797;
		public static final int notification_material_background_media_default_color=2131099798;
		public static final int primary_text_default_material_dark=2131099814;
		public static final int ripple_material_light=2131099833;
		public static final int secondary_text_default_material_dark=2131099840;
		public static final int secondary_text_default_material_light=2131099841;
	}
	public static final class dimen {
		public static final int compat_button_inset_horizontal_material=2131165263;
		public static final int compat_button_inset_vertical_material=2131165264;
		public static final int compat_button_padding_horizontal_material=2131165265;
		public static final int compat_button_padding_vertical_material=2131165266;
		public static final int compat_control_corner_material=2131165267;
		public static final int notification_action_icon_size=2131165365;
		public static final int notification_action_text_size=2131165366;
		public static final int notification_big_circle_margin=2131165367;
		public static final int notification_content_margin_start=2131165368;
		public static final int notification_large_icon_height=2131165369;
		public static final int notification_large_icon_width=2131165370;
		public static final int notification_main_column_padding_top=2131165371;
		public static final int notification_media_narrow_margin=2131165372;
		public static final int notification_right_icon_size=2131165373;
		public static final int notification_right_side_padding_top=2131165374;
		public static final int notification_small_icon_background_padding=2131165375;
		public static final int notification_small_icon_size_as_large=2131165376;
		public static final int notification_subtext_size=2131165377;
		public static final int notification_top_pad=2131165378;
		public static final int notification_top_pad_large_text=2131165379;
	}
	public static final class drawable {
		public static final int bg_logout=2131230821;
		public static final int notification_action_background=2131230902;
		public static final int notification_bg=2131230903;
		public static final int notification_bg_low=2131230904;
		public static final int notification_bg_low_normal=2131230905;
		public static final int notification_bg_low_pressed=2131230906;
		public static final int notification_bg_normal=2131230907;
		public static final int notification_bg_normal_pressed=2131230908;
		public static final int notification_icon_background=2131230909;
		public static final int notification_template_icon_bg=2131230910;
		public static final int notification_template_icon_low_bg=2131230911;
		public static final int notification_tile_bg=2131230912;
		public static final int notify_panel_notification_icon_bg=2131230913;
		public static final int shape_corners_stroke_solid_white=2131231009;
	}
	public static final class id {
		public static final int action0=2131296283;
		public static final int action_container=2131296291;
		public static final int action_divider=2131296293;
		public static final int action_image=2131296294;
		public static final int action_text=2131296300;
		public static final int actions=2131296301;
		public static final int async=2131296309;
		public static final int blocking=2131296318;
		public static final int btn_confirm = 2131296361;
		public static final int cancel_action=2131296421;
		public static final int chronometer=2131296473;
		public static final int end_padder=2131296525;
		public static final int forever=2131296622;
		public static final int icon=2131296643;
		public static final int icon_group=2131296644;
		public static final int info=2131296664;
		public static final int italic=2131296668;
		public static final int line1=2131296787;
		public static final int line3=2131296788;
		public static final int media_actions=2131296929;
		public static final int normal=2131296947;
		public static final int notification_background=2131296949;
		public static final int notification_main_column=2131296950;
		public static final int notification_main_column_container=2131296951;
		public static final int right_icon=2131297068;
		public static final int right_side=2131297069;
		public static final int status_bar_latest_event_content=2131297256;
		public static final int tag_transition_group=2131297276;
		public static final int text=2131297280;
		public static final int text2=2131297281;
		public static final int time=2131297292;
		public static final int title=2131297295;
	}
	public static final class integer {
		public static final int cancel_button_image_alpha=2131361797;
		public static final int status_bar_notification_info_maxnum=2131361802;
	}
	public static final class layout {
		public static final int dialog_logout = 2131427529;
		public static final int notification_action=2131427789;
		public static final int notification_action_tombstone=2131427790;
		public static final int notification_media_action=2131427791;
		public static final int notification_media_cancel_action=2131427792;
		public static final int notification_template_big_media=2131427793;
		public static final int notification_template_big_media_custom=2131427794;
		public static final int notification_template_big_media_narrow=2131427795;
		public static final int notification_template_big_media_narrow_custom=2131427796;
		public static final int notification_template_custom_big=2131427797;
		public static final int notification_template_icon_group=2131427798;
		public static final int notification_template_lines_media=2131427799;
		public static final int notification_template_media=2131427800;
		public static final int notification_template_media_custom=2131427801;
		public static final int notification_template_part_chronometer=2131427802;
		public static final int notification_template_part_time=2131427803;
	}
	public static final class string {
		public static final int logout_btn_name = 2131689977;
		public static final int logout_des = 2131689978;
		public static final int logout_name = 2131689979;
		public static final int status_bar_notification_info_overflow=2131690559;
	}
	public static final class style {
		public static final int TextAppearance_Compat_Notification=2131755298;
		public static final int TextAppearance_Compat_Notification_Info=2131755299;
		public static final int TextAppearance_Compat_Notification_Info_Media=2131755300;
		public static final int TextAppearance_Compat_Notification_Line2=2131755301;
		public static final int TextAppearance_Compat_Notification_Line2_Media=2131755302;
		public static final int TextAppearance_Compat_Notification_Media=2131755303;
		public static final int TextAppearance_Compat_Notification_Time=2131755304;
		public static final int TextAppearance_Compat_Notification_Time_Media=2131755305;
		public static final int TextAppearance_Compat_Notification_Title=2131755306;
		public static final int TextAppearance_Compat_Notification_Title_Media=2131755307;
		public static final int Widget_Compat_NotificationActionContainer=2131755429;
		public static final int Widget_Compat_NotificationActionText=2131755430;
	}
	public static final class styleable {
		public static final int[] FontFamily={			2130968807, 2130968808, 2130968809, 2130968810,
			2130968811, 2130968812		};
		public static final int FontFamily_fontProviderAuthority=0;
		public static final int FontFamily_fontProviderCerts=1;
		public static final int FontFamily_fontProviderFetchStrategy=2;
		public static final int FontFamily_fontProviderFetchTimeout=3;
		public static final int FontFamily_fontProviderPackage=4;
		public static final int FontFamily_fontProviderQuery=5;
		public static final int[] FontFamilyFont={			16844082, 16844083, 16844095, 2130968804,
			2130968813, 2130968814		};
		public static final int FontFamilyFont_android_font=0;
		public static final int FontFamilyFont_android_fontStyle=2;
		public static final int FontFamilyFont_android_fontWeight=1;
		public static final int FontFamilyFont_font=3;
		public static final int FontFamilyFont_fontStyle=4;
		public static final int FontFamilyFont_fontWeight=5;
	}
}
