/*
 * Holds 35 font resource ids as non-final public static ints with consecutive values 2131230720 to
 * 2131230754, in the same order as the names sort.
 */
package app.ui.main;

public final class FontResources {
  /**
   * The eight doto_rounded weights take 2131230720 to 2131230727 and sort by name, not by weight:
   * black, bold, extrabold, light, medium, regular, semibold, thin.
   */
  public static int doto_rounded_black = 2131230720;

  public static int doto_rounded_bold = 2131230721;

  public static int doto_rounded_extrabold = 2131230722;

  public static int doto_rounded_light = 2131230723;

  public static int doto_rounded_medium = 2131230724;

  public static int doto_rounded_regular = 2131230725;

  public static int doto_rounded_semibold = 2131230726;

  public static int doto_rounded_thin = 2131230727;

  public static int frank_ruhl_libre_light = 2131230728;

  public static int frank_ruhl_libre_regular = 2131230729;

  public static int frank_ruhl_libre_variable = 2131230730;

  public static int futuristic_armour = 2131230731;

  public static int great_vibes = 2131230732;

  public static int jnd_nothing4 = 2131230733;

  public static int jnd_nothing5 = 2131230734;

  public static int lato_regular = 2131230735;

  public static int led_dot_matrix = 2131230736;

  public static int lettera_mono = 2131230737;

  public static int lettera_std = 2131230738;

  public static int lettera_std_bold = 2131230739;

  /**
   * libre_francklin_semibold (2131230740) is a separate name from the six libre_franklin_ fields
   * and sorts just before them, since 'c' precedes 'k'.
   */
  public static int libre_francklin_semibold = 2131230740;

  public static int libre_franklin_black = 2131230741;

  public static int libre_franklin_bold = 2131230742;

  public static int libre_franklin_light = 2131230743;

  public static int libre_franklin_medium = 2131230744;

  public static int libre_franklin_regular = 2131230745;

  public static int libre_franklin_thin = 2131230746;

  public static int lora_bold = 2131230747;

  public static int lora_regular = 2131230748;

  public static int lora_variable = 2131230749;

  /**
   * nothing (2131230750) and nothing_regular (2131230751) are distinct ids.
   */
  public static int nothing = 2131230750;

  public static int nothing_regular = 2131230751;

  public static int ntype82_bold = 2131230752;

  public static int oramac = 2131230753;

  public static int tall = 2131230754;
}
