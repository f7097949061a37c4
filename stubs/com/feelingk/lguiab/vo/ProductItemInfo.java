// Stand-in for the LG U+ in-app billing library's product record (com.feelingk.lguiab.vo.ProductItemInfo); its caller reads no field.
package com.feelingk.lguiab.vo;

public class ProductItemInfo {
}
