package com.dorretra.Helper;

import app.model.AppConfig;
import com.google.gson.Gson;

public class RSAHelper {
    /**
     * Each 344-character piece is the Base64 form of one 256-byte RSA block (86 groups of 4
     * characters). Each piece is decrypted separately and the results are joined before JSON
     * parsing.
     */
    public static AppConfig Jm(String js, String key) {
        //344分隔长度
        Gson gson = new Gson();
        String ss = "";
        String[] sArray = splitStr(js, 344);
        for (String una : sArray)
        {
            String unA = RSAUtils.base64Decrypt(una, key);
            ss += unA;
        }
        return gson.fromJson(ss, AppConfig.class);
    }

    public static String[] splitStr(String str, int splitLength)
    {
        // Ceiling division: 700 characters with length 344 give 2 + 1 = 3 pieces, of 344, 344 and
        // 12. An empty string gives no pieces.
        int arrLength = str.length() / splitLength + ((str.length() % splitLength == 0) ? 0 : 1);
        String[] resultArr = new String[arrLength];
        String st = str;
        for (int i = 0; i < arrLength; i++)
        {
            String tmpStr;
            if (st.length() <= splitLength)
            {
                tmpStr = st;
            }
            else
            {
                tmpStr = st.substring(0, splitLength);
                st = st.substring(splitLength);
            }
            resultArr[i] = tmpStr;
        }
        return resultArr;
    }
}
