/*
 * Decides whether running a named mod counts toward the first-mod badge, by a substring match.
 */
package com.zalrifen.badge.formulas;

public class RunYourMod{
	public static boolean checkCompletion(String modName){
		try{
			if(modName.contains("first_mod")){
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
}
