/*
 * Holds a crewman's appearance, division, rank and uniform style as four enums. Each enum carries
 * a display string and a lookup that maps a string back to a constant, falling back to a default
 * instead of failing. The no-argument constructor fills in random or default values. The
 * four-argument one takes its values as given, except that an uncommissioned division forces the
 * rank to NONE.
 */
package com.SoldaLix.StarTrekMod.world.entity.npc.CrewmanUtils;

import com.SoldaLix.StarTrekMod.util.Config;

import java.util.Random;

public class CrewmanData {

	private CrewmanData.Appearance appearance;
	private CrewmanData.Division division;
	private CrewmanData.Rank rank;
	private CrewmanData.UniformStyle style;

	public  CrewmanData() {
		this.appearance = Appearance.getRandom();
		this.division = Division.UNCOMMISSIONED;
		this.rank = Rank.NONE;
		// The style is read from Config when the object is built, so a later config change leaves
		// this instance unchanged.
		this.style = Config.CREWMAN_DEFAULT_UNIFORM_STYLE.get();
	}
	
	public CrewmanData(Appearance appearanceIn, Division divisionIn, Rank rankIn, UniformStyle styleIn) {
		this.appearance = appearanceIn;
		this.division = divisionIn;
		// Rank is kept only for commissioned divisions; for example, (appearance, UNCOMMISSIONED,
		// CAPTAIN, style) stores NONE.
		if(this.division != Division.UNCOMMISSIONED) {
			this.rank = rankIn;
		}else {
			this.rank = Rank.NONE;
		}
		this.style = styleIn;
	}

	public enum Appearance {

		HUMAN_WHITE_BLUEEYES_BLONDEHAIR("Human_White_BlueEyes_BlondeHair"),
		HUMAN_WHITE_BLUEEYES_BLONDEHAIR_BEARDED("Human_White_BlueEyes_BlondeHair_Bearded"),
		HUMAN_WHITE_BLUEEYES_BROWNHAIR("Human_White_BlueEyes_BrownHair"),
		HUMAN_WHITE_BLUEEYES_BROWNHAIR_BEARDED("Human_White_BlueEyes_BrownHair_Bearded"),
		HUMAN_WHITE_BROWNEYES_BROWNHAIR("Human_White_BrownEyes_BrownHair"),
		HUMAN_WHITE_BROWNEYES_BROWNHAIR_BEARDED("Human_White_BrownEyes_BrownHair_Bearded"),
		HUMAN_WHITE_BROWNEYES_BLACKHAIR("Human_White_BrownEyes_BlackHair"),
		HUMAN_WHITE_BROWNEYES_BLACKHAIR_BEARDED("Human_White_BrownEyes_BlackHair_Bearded"),
		HUMAN_BLACK("Human_Black"),
		HUMAN_BLACK_BEARDED("Human_Black_Bearded");

		private String appearanceString;

		private Appearance(String appearanceStringIn) {
			this.appearanceString = appearanceStringIn;
		}
		
		/**
		 * Exact, case-sensitive match on the display string; null or unknown input returns the
		 * fixed HUMAN_WHITE_BLUEEYES_BROWNHAIR_BEARDED, not a random pick like the one the
		 * no-argument constructor makes.
		 */
		public static Appearance getEnumByStringDefaulted(String stringIn) {
	        for (Appearance e : Appearance.values()) {
	            if (e.getStringValue().equals(stringIn)) {
	                return e;
	            }
	        }
			return HUMAN_WHITE_BLUEEYES_BROWNHAIR_BEARDED;
		}

		public String getStringValue() {
			return this.appearanceString;
		}
		
		public static Appearance getRandom() {
			// Makes a new Random on each call, with the index uniform over all ten constants.
			Random random = new Random();
			return Appearance.values()[random.nextInt(Appearance.values().length)];
		}
	}

	public enum Division {
		UNCOMMISSIONED("Uncommissioned"),
		COMMAND("Command"),
		OPERATIONS("Operations"),
		SCIENCES("Sciences");

		private String divisionString;

		private Division(String divisionStringIn) {
			this.divisionString = divisionStringIn;
		}
		
		/**
		 * Null or unknown strings fall back to UNCOMMISSIONED, the same default the no-argument
		 * constructor uses.
		 */
		public static Division getEnumByStringDefaulted(String stringIn) {
	        for (Division e : Division.values()) {
	            if (e.getStringValue().equals(stringIn)) {
	                return e;
	            }
	        }
			return UNCOMMISSIONED;
		}
		
		public String getStringValue() {
			return this.divisionString;
		}
	}
	
	public enum Rank {
		NONE("None"),
		CAPTAIN("Captain"),
		COMMANDER("Commander"),
		LIEUTENANTCOMMANDER("LieutenantCommander"),
		LIEUTENANT("Lieutenant"),
		LIEUTENANTJUNIORGRADE("LieutenantJuniorGrade"),
		ENSIGN("Ensign"),
		CHIEFPETTYOFFICER("ChiefPettyOfficer");

		private String rankString;

		private Rank(String rankStringIn) {
			this.rankString = rankStringIn;
		}
		
		/**
		 * Null or unmatched strings give NONE, which is also the rank an uncommissioned crewman
		 * holds.
		 */
		public static Rank getEnumByStringDefaulted(String stringIn) {
	        for (Rank e : Rank.values()) {
	            if (e.getStringValue().equals(stringIn)) {
	                return e;
	            }
	        }
			return NONE;
		}
		
		public String getStringValue() {
			return this.rankString;
		}
	}
	
	public enum UniformStyle {
		VOYAGER("Voyager"),
		DS9("DS9"),
		PICARD("Picard");
		
		private String styleString;
		
		private UniformStyle(String styleStringIn) {
			this.styleString = styleStringIn;
		}
		
		/**
		 * On a miss the fallback is read from Config at that moment, so it tracks the configured
		 * default rather than a fixed constant.
		 */
		public static UniformStyle getEnumByStringDefaulted(String stringIn) {
	        for (UniformStyle e : UniformStyle.values()) {
	            if (e.getStringValue().equals(stringIn)) {
	                return e;
	            }
	        }
			return Config.CREWMAN_DEFAULT_UNIFORM_STYLE.get();
		}
		
		public String getStringValue() {
			return this.styleString;
		}
	}
	
	public Appearance getAppearance() {return appearance;}
	public Division getDivision() {return division;}
	public Rank getRank() {return rank;}
	public UniformStyle getUniformStyle() {return style;}
}
