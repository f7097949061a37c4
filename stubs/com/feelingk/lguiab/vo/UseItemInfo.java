// Stand-in for the LG U+ in-app billing library's item-use record (com.feelingk.lguiab.vo.UseItemInfo); its caller reads no field.
package com.feelingk.lguiab.vo;

public class UseItemInfo {
}
