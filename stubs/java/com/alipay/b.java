package com.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the result parser of Alipay's demo code (PayResult), which no registry serves and
 * which the app calls by its obfuscated name com.alipay.b. It parses the string PayTask.pay
 * answers: resultStatus={..};memo={..};result={..}, where result is the order info with fields
 * such as success="true" and sign="..." joined by '&'.
 */
public class b {

    /** A key={value} part; the value runs up to the '}' that ends the string or precedes ";key={". */
    private static final Pattern PART = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public b(String raw) {
        if (raw == null) {
            return;
        }
        Matcher m = PART.matcher(raw);
        while (m.find()) {
            if (m.group(1).equals("resultStatus")) {
                resultStatus = m.group(2);
            } else if (m.group(1).equals("result")) {
                result = m.group(2);
            }
        }
    }

    /** The resultStatus, e.g. "9000" paid, "8000" being processed, "6001" not paid; null if absent. */
    public String a() {
        return resultStatus;
    }

    /** The success field of result, e.g. "true"; null if absent. */
    public String d() {
        return field("success");
    }

    /** The sign field of result; null if absent. */
    public String e() {
        return field("sign");
    }

    private String field(String name) {
        if (result == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?:^|&)" + name + "=\"?([^\"&]*)\"?").matcher(result);
        return m.find() ? m.group(1) : null;
    }
}
