// Stand-in for the verification-code box view (com.yey.vcodevy), written for this project.
package com.yey.vcodevy;

public interface IVCodeBack {
    void inputComplete(String contentComplete);

    void inputing(String contentInputing, int position);
}
