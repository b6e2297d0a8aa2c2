/*
 * Splices and extracts text between markers, parses comma-separated number lists and checks for an
 * asset file. Each marker method finds startStr, then searches only the text from there on for its
 * other markers, so earlier matches are ignored. A missing startStr makes indexOf return -1, and
 * the substring call after it then throws StringIndexOutOfBoundsException. The list parsers read
 * only values that are followed by a comma. main chains the two getStr overloads to turn a C-style
 * array initializer into its items.
 */
package com.lanledex.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.Vector;

public class StringUtil {
    /**
     * Replaces the text between the first startStr2 and the next endStr after startStr; e.g.
     * "a{1}b{2}" with "b", "{", "}" and "9" gives "a{1}b{9}".
     */
    public static String replace(String str,String startStr,String startStr2,String endStr,String udpateStr){
    	int index1=str.indexOf(startStr);
    	
    	 String subStr1=str.substring(0, index1);
    	 String subStr2=str.substring(index1,str.length());
    	 int index_2_1=subStr2.indexOf(startStr2);
    	 String subStr3=subStr2.substring(0,index_2_1+startStr2.length());
    	 String subStr4=subStr2.substring(index_2_1+startStr2.length(),subStr2.length());
    	 
    	 int index_2_2=subStr4.indexOf(endStr);
    	 String subStr5=subStr4.substring(index_2_2,subStr4.length());
    	 return subStr1+subStr3+udpateStr+subStr5;
    }
    /**
     * 根据头指针分开字符串，并取得指针后到第一个endstr之间的字符串
     * @param str
     * @param startStr
     * @param startStr2
     * @param endStr
     * @return
     */
    public static String getStr(String str,String startStr,String startStr2,String endStr){
    	// e.g. str "mai[] = { 1, 2 };" with "mai", "{" and "}" returns " 1, 2 ", spaces kept.
    	int index1=str.indexOf(startStr);
    	
    	 String subStr2=str.substring(index1,str.length());
    	 int index_2_1=subStr2.indexOf(startStr2);
    	 String subStr4=subStr2.substring(index_2_1+startStr2.length(),subStr2.length());
    	 
    	 int index_2_2=subStr4.indexOf(endStr);
    	 String subStrx=subStr4.substring(0, index_2_2);
    	 return subStrx;
    }
    /**
     * 对于形如 文件名[] = { 10, 20, 30, 40 } ;或文件名[256] = { 10, 20, 30, 40 } ; 类型的字符串
     * 只截取{ }之间的值
     * @param str 字符串
     * @param startStr 头指针
     * @return
     */
    public static String getStr(String str,String startStr){
    	return getStr(str,startStr,"{","}");
    }
    /**
     * Keeps everything up to and including the first endStr after startStr, appends udpateStr and
     * drops the rest; e.g. "k=1;x" with "k", "=" and "5" gives "k=5".
     */
    public static String replace(String str,String startStr,String endStr,String udpateStr){
    	int index1=str.indexOf(startStr);
    	
    	 String subStr1=str.substring(0, index1);
    	 String subStr2=str.substring(index1,str.length());
    	 int index_2_2=subStr2.indexOf(endStr);
    	 String subStr3=subStr2.substring(0,index_2_2+endStr.length());
    	 System.out.println(udpateStr);
    	return subStr1+subStr3+udpateStr;
    	
    }
    /**
     * 将endStr与udpateStr之间的版本号加一
     * @param str
     * @param startStr
     * @param endStr
     * @param udpateStr
     * @return
     */
    public static String upVersioncode(String str,String startStr,String endStr,String udpateStr){
   
    	// e.g. "versionCode 7\n" with startStr "versionCode", endStr " " and udpateStr "\n" parses
    	// "7" and returns "versionCode 8\n".
    	int index1=str.indexOf(startStr);
    	
   	    String subStr1=str.substring(0, index1);
   	    String subStr2=str.substring(index1,str.length());
   	    int index_2_1=subStr2.indexOf(endStr);
   	    String subStr3=subStr2.substring(0,index_2_1+endStr.length());
   	    String subStr4=subStr2.substring(index_2_1+endStr.length(),subStr2.length());
   	    
   	    int index_2_2=subStr4.indexOf(udpateStr);
   	    String subStrx=subStr4.substring(0, index_2_2);
   	    // Integer.valueOf throws NumberFormatException if the text holds spaces or is not a whole
   	    // number.
   	    subStrx=String.valueOf(Integer.valueOf(subStrx)+1);
   	    String subStr5=subStr4.substring(index_2_2,subStr4.length());
   	    return subStr1+subStr3+subStrx+subStr5;
    }
    
    /**
     * Parses only the items that are followed by a comma, so text after the last comma is not
     * returned; "1, 2,3" gives [1, 2], while "100,200, 300, 150," gives all four values.
     */
    public static int[] getInt(String str){
    	Vector<Integer> iv=new Vector<Integer>();
    	 int index=str.indexOf(",");
    	 for(;index!=-1;){
    		   String v1=str.substring(0,index);
    		   for(int i=0;i<v1.length();i++){
    			   if(v1.substring(0,1).equals(" ")){
    				   v1=v1.substring(1);
    			   }
    		   }
    		   v1=v1.replace(" ", "");
    		   // An empty item, as between two adjacent commas, makes Integer.valueOf throw
    		   // NumberFormatException.
    		   iv.add(Integer.valueOf(v1));
    		   str=str.substring(str.indexOf(",")+1);
    		   index=str.indexOf(",");
    	 }
    	 int obja[]=new int[iv.size()];
    	 for(int i=0;i<obja.length;i++){
    		 obja[i]=iv.get(i);
    	 }
    	return obja;
    }
    /**
     * Splits the same way as getInt, parsing each item with Float.valueOf.
     */
    public static float[] getFloatArr(String str){
    	Vector<Float> iv=new Vector<Float>();
    	 int index=str.indexOf(",");
    	 for(;index!=-1;){
    		   String v1=str.substring(0,index);
    		   for(int i=0;i<v1.length();i++){
    			   if(v1.substring(0,1).equals(" ")){
    				   v1=v1.substring(1);
    			   }
    		   }
    		   v1=v1.replace(" ", "");
    		   iv.add(Float.valueOf(v1));
    		   str=str.substring(str.indexOf(",")+1);
    		   index=str.indexOf(",");
    	 }
    	 float obja[]=new float[iv.size()];
    	 for(int i=0;i<obja.length;i++){
    		 obja[i]=iv.get(i);
    	 }
    	return obja;
    }
    /**
     * Splits like getInt but keeps the items as strings, removing only leading spaces; " 100,200,
     * 300, 150," gives "100", "200", "300", "150".
     */
    public static String[] getStr(String str){
    	Vector<String> iv=new Vector<String>();
    	 int index=str.indexOf(",");
    	 for(;index!=-1;){
    		   String v1=str.substring(0,index);
    		   // n is fixed from the starting length and startsWith is safe on an empty string, so
    		   // every leading space is removed.
    		   for(int i=0, n=v1.length();i<n;i++){
    			   if(v1.startsWith(" ")){
    				   v1=v1.substring(1);
    			   }
    		   }
    		   iv.add(v1);
    		   str=str.substring(str.indexOf(",")+1);
    		   index=str.indexOf(",");
    	 }
    	 String obja[]=new String[iv.size()];
    	 for(int i=0;i<obja.length;i++){
    		 obja[i]=iv.get(i);
    	 }
    	return obja;
    }
    /**
     * Compares the trimmed mFile with the entries AssetManager.list returns for dir, or for the
     * assets root when dir is null or empty; only direct entries match, and an IOException is
     * reported as absent.
     */
    public static boolean isFileAssetsExists(Context context,String mFile,String dir){
    	AssetManager am = context.getAssets();//获得该应用的AssetManager
        try {
         if(dir==null||dir.equals("")){
        	 String[] names = am.list("");//如果dir是assets文件夹里的啊，就是 ""
        	 for (int i = 0; i < names.length; i++) {
              if (names[i].equals(mFile.trim())) {//mFile是要判断的文件名字
               System.out.println(mFile+"存在");
               return true;
              }
             }
         }else{
        	 String[] names = am.list(dir);
        	 for (int i = 0; i < names.length; i++) {
              if (names[i].equals(mFile.trim())) {//mFile是要判断的文件名字
               System.out.println(mFile+"存在");
               return true;
              }
             }
         }
              
        } catch (IOException e) {
         e.printStackTrace();
         System.out.println(mFile+"不存在");
         return false;
        }
        System.out.println(mFile+"不存在");
        return false;
    }
    /**
     * The inner call extracts " 100,200, 300, 150," from between the braces, and the outer split
     * prints each number on its own line.
     */
    public static void main(String[] args) {
    	    String mai[]=StringUtil.getStr(StringUtil.getStr("mai[] = { 100,200, 300, 150,};", "mai"));
    	    for(int i=0;i<mai.length;i++){
    	    	System.out.println(mai[i]);
    	    }
	}
}
