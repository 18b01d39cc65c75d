package com.quavirex.wallpaper.tropical.wallpaper;

/**
 * Settings parsed from one comma-separated string. Any shortfall leaves every number 0 and both
 * strings "".
 */
public class  fame{
    long blaster,abhimani;
    long bandwidth;
    long outpatient;
    long faucet;
    long doubled;
    String notebooks,filtered;
    public fame(String source){
        // At least 8 fields are needed. "" splits into one field and takes the zero path.
        String[] appArray=source.split(",");
        if(appArray.length>7){
            // Spaces inside fields are removed, so " 1 0" reads as 10. Fields 0 to 5 must be
            // numbers, or the zero path is taken.
            if(!isNumeric(appArray[0].replace(" ", ""))||
                    !isNumeric(appArray[1].replace(" ", ""))||
                    !isNumeric(appArray[2].replace(" ", ""))||
                    !isNumeric(appArray[3].replace(" ", ""))||
                    !isNumeric(appArray[4].replace(" ", ""))||
                    !isNumeric(appArray[5].replace(" ", ""))){
                blaster=0;
                abhimani=0;
                bandwidth=0;
                outpatient=0;
                faucet=0;
                doubled=0;
                notebooks="";
                filtered="";
            }
            else{
                blaster=Long.parseLong(appArray[0].replace(" ", ""));
                abhimani=Long.parseLong(appArray[1].replace(" ", ""));
                bandwidth=Long.parseLong(appArray[2].replace(" ", ""));
                outpatient=Long.parseLong(appArray[3].replace(" ", ""));
                faucet=Long.parseLong(appArray[4].replace(" ", ""));
                // On this path faucet is at least 1, e.g. "0" becomes 1. On the fallback paths it
                // stays 0.
                if(faucet<1)
                    faucet=1;
                doubled=Long.parseLong(appArray[5].replace(" ", ""));
                notebooks=appArray[6].replace(" ", "").toLowerCase();
                filtered=appArray[7].replace(" ", "");
            }
        }
        else{
            blaster=0;
            abhimani=0;
            bandwidth=0;
            outpatient=0;
            faucet=0;
            doubled=0;
            notebooks="";
            filtered="";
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
            Long.parseLong(str);

        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

}
