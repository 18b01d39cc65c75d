/*
 * Turns one comma-separated rule into six long counters and two strings. The constructor does all
 * the work: it counts the fields, checks that the first six are whole numbers and only then
 * parses, so a built instance either holds every value from the string or the full set of zeros
 * and empty strings. Nothing is left partly set.
 */
package com.quavirex.wallpaper.tropical.wallpaper;

/**
 * Settings parsed from one comma-separated string. Any shortfall leaves every number 0 and both
 * strings "".
 */
public class  AdRule{
    /**
     * Package-private, like every field here; set from fields 0 and 1 of the source string.
     */
    long impressionLimit,delay;
    long clickLimit;
    long initial;
    long interval;
    long impressionCap;
    String network,adUnit;
    public AdRule(String source){
        // At least 8 fields are needed. "" splits into one field and takes the zero path.
        String[] appArray=source.split(",");
        // String.split drops trailing empty fields, so "5,0,5,0,1,1000,x," gives 7 fields and
        // takes the zero path. Fields after the eighth are ignored.
        if(appArray.length>7){
            // Spaces inside fields are removed, so " 1 0" reads as 10. Fields 0 to 5 must be
            // numbers, or the zero path is taken.
            if(!isNumeric(appArray[0].replace(" ", ""))||
                    !isNumeric(appArray[1].replace(" ", ""))||
                    !isNumeric(appArray[2].replace(" ", ""))||
                    !isNumeric(appArray[3].replace(" ", ""))||
                    !isNumeric(appArray[4].replace(" ", ""))||
                    !isNumeric(appArray[5].replace(" ", ""))){
                impressionLimit=0;
                delay=0;
                clickLimit=0;
                initial=0;
                interval=0;
                impressionCap=0;
                network="";
                adUnit="";
            }
            else{
                // Cannot throw here, because isNumeric has already run parseLong on the same
                // stripped text. For example, "5,0,5,0,1,1000,x,u1" gives limit 5, delay 0, clicks
                // 5, initial 0, interval 1, cap 1000.
                impressionLimit=Long.parseLong(appArray[0].replace(" ", ""));
                delay=Long.parseLong(appArray[1].replace(" ", ""));
                clickLimit=Long.parseLong(appArray[2].replace(" ", ""));
                initial=Long.parseLong(appArray[3].replace(" ", ""));
                interval=Long.parseLong(appArray[4].replace(" ", ""));
                // On this path interval is at least 1, e.g. "0" becomes 1. On the fallback paths it
                // stays 0.
                if(interval<1)
                    interval=1;
                impressionCap=Long.parseLong(appArray[5].replace(" ", ""));
                // Only the network is lowercased; the ad unit keeps its case. Neither is checked,
                // so a field of only spaces leaves an empty string.
                network=appArray[6].replace(" ", "").toLowerCase();
                adUnit=appArray[7].replace(" ", "");
            }
        }
        else{
            impressionLimit=0;
            delay=0;
            clickLimit=0;
            initial=0;
            interval=0;
            impressionCap=0;
            network="";
            adUnit="";
        }
    }
    /**
     * True for anything Long.parseLong accepts, including a leading sign. Values beyond the long
     * range give false.
     */
    public boolean isNumeric(String str)
    {
        try
        {
            // The parsed value is discarded; only whether parsing throws matters.
            Long.parseLong(str);

        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

}
