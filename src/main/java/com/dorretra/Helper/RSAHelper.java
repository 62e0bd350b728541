package com.dorretra.Helper;

import com.dorretra.Bean.Config;
import com.google.gson.Gson;

public class RSAHelper {
    public static Config Jm(String js) {
        //344分隔长度
        Gson gson = new Gson();
        String ss = "";
        String[] sArray = splitStr(js, 344);
        for (String una : sArray)
        {
            String unA = RSAUtils.base64Decrypt(una);
            ss += unA;
        }
        return gson.fromJson(ss, Config.class);
    }

    public static String[] splitStr(String str, int splitLength)
    {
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
