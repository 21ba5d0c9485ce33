package com.ixvitro.util;

import java.util.Vector;

/**
 * 基础的分页对象
 * 完成分页的基本功能
 * 需要的参数：数据的总个数
 * 只要提供这个就可以完成分页方面的计算
 *
 */
//并且提供js函数供页面使用
//该js函数以__zt_开头
public class BasePageBean {
	/**
	 * Set by output_script once the script is built, so later calls return an empty string.
	 */
	private boolean script_outputed=false;//标记js脚本是否已经被输出过了
	public final static int RECORDS_NUMBER_PER_PAGE=10;//默认一页10条记录
	private Vector data=new Vector();//当页数据collection
	private int startIndex=0;//数据的开始
	private int endIndex=0;//数据的结束
	private int count=0;//数据总条数
	private int totalPage=0;//总页数
	private int currentPage=0;//当前页码
	protected int pageSize=RECORDS_NUMBER_PER_PAGE;//每一页的大小
	public BasePageBean(){
		
	}
	public BasePageBean(int page){
			
		if (page <= 0)
			page = 1;
		currentPage=page;
	}
	/**
	 * pageSize has to be assigned before setCount, because the page totals divide by it.
	 */
	public BasePageBean(int page, int count,int pageSize) {
		this(page);
		this.pageSize=pageSize;
		setCount(count);
	}
	public BasePageBean(int page, int count) {
		this(page,count,RECORDS_NUMBER_PER_PAGE);
	}
	/**
	 * @return the count
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @param count the count to set
	 */
	public void setCount(int count) {
		// With currentPage 0 the count is stored but totalPage, startIndex and endIndex keep their
		// old values, and a negative count is not clamped.
		if(this.currentPage==0){
			this.count = count;
			return;
		}
		if (count < 0) {
			count = 0;
		}

		this.count = count;
		// Ceiling division, e.g. count 25 and pageSize 10 give 3 pages. A pageSize of 0 throws
		// ArithmeticException.
		this.totalPage = count % pageSize == 0 ? count / pageSize
				: count / pageSize + 1;
		// Past the last page, currentPage drops to the last page. With count 0, totalPage is 0 and
		// currentPage stays at 1, so startIndex is 0.
		if (this.currentPage > this.totalPage) {
			this.currentPage = Math.max(this.totalPage, 1);
		}
		// For example, page 3 with pageSize 10 gives startIndex 20 and endIndex 29. With count 25,
		// endIndex is capped to 24, the last record.
		this.startIndex = (this.currentPage - 1) * pageSize;
		this.endIndex = this.startIndex + pageSize - 1;
		if (this.endIndex >= count) {
			this.endIndex = count - 1;
		}
	}
	/**
	 * @return the currentPage
	 */
	public int getCurrentPage() {
		return currentPage;
	}
	/**
	 * @param currentPage the currentPage to set
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	/**
	 * @return the data
	 */
	public Vector getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(Vector data) {
		this.data = data;
	}
	/**
	 * @return the endIndex
	 */
	public int getEndIndex() {
		return endIndex;
	}
	/**
	 * @param endIndex the endIndex to set
	 */
	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}
	/**
	 * @return the pageSize
	 */
	public int getPageSize() {
		return pageSize;
	}
	/**
	 * The flag is ignored. This changes the size without recomputing the page fields, unlike
	 * setPageSize(int).
	 */
	public void setPageSize(int pageSize,boolean bool) {
		
		this.pageSize = pageSize;
	}
	/**
	 * @param pageSize the pageSize to set
	 */
	public void setPageSize(int pageSize) {
		
		this.pageSize = pageSize;
		// Recomputes totalPage and the indexes for the new size.
		this.setCount(this.getCount());
	}
	/**
	 * @return the startIndex
	 */
	public int getStartIndex() {
		return startIndex;
	}
	/**
	 * @param startIndex the startIndex to set
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}
	/**
	 * @return the totalPage
	 */
	public int getTotalPage() {
		return totalPage;
	}
	/**
	 * @param totalPage the totalPage to set
	 */
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	/**
	 * 输出js脚本
	 * 主要使用一个数据结构完成对js具体实现的依赖
	 * @param func_submit
	 * @return
	 */
	public String output_script(String func_submit){
		if(this.script_outputed){
			return "";
		}
		// Without a submit function the page links show an alert instead.
		if(func_submit==null){
			func_submit="function(page){alert('你没有传入一个分页函数');}";
		}
		StringBuffer buf=new StringBuffer();
		buf.append("<script type=\"text/javascript\">\n");
		buf.append("var __zt_pageBean={\n");
		buf.append("\ttotalPages:"+this.getTotalPage()+",\n");
		buf.append("\tcurrentPage:"+this.getCurrentPage()+",\n");
		buf.append("\ttotalRecords:"+this.getCount()+",\n");
		// func_submit is inserted verbatim as a JavaScript expression and is called with the
		// target page number.
		buf.append("\tsubmit:"+func_submit+"\n");
		buf.append("}\n");
		buf.append("function __zt_gotoPage(page){\n");
		buf.append("\tif(page<1){\n");
		buf.append("\t\tpage=1;\n");
		buf.append("\t}\n");
		buf.append("\tif(page>__zt_pageBean.totalPages){\n");
		buf.append("\t\tpage=__zt_pageBean.totalPages;\n");
		buf.append("\t}\n");
		buf.append("\t__zt_pageBean.submit(page);\n");
		buf.append("}\n");
		buf.append("function __zt_gotoLast(){\n");
		buf.append("\t__zt_gotoPage(__zt_pageBean.totalPages);\n");
		buf.append("}\n");
		buf.append("function __zt_gotoFirst(){\n");
		buf.append("\t__zt_gotoPage(1);\n");
		buf.append("}\n");
		buf.append("function __zt_gotoPrevious(){\n");
		buf.append("\t__zt_gotoPage(__zt_pageBean.currentPage-1);\n");
		buf.append("}\n");
		buf.append("function __zt_gotoNext(){\n");
		buf.append("\t__zt_gotoPage(__zt_pageBean.currentPage+1);\n");
		buf.append("}\n");
		buf.append("function __zt_gotoPageFromText(){\n");
		// Needs an element with id __zt_page_input on the page.
		buf.append("\tvar page_input=document.getElementById(\"__zt_page_input\");\n");
		buf.append("\tif(typeof(page_input.value-0)==\"number\"){\n");
		buf.append("\t\t__zt_gotoPage(page_input.value-0);\n");
		buf.append("\t}else{\n");
		buf.append("\t\talert(\"请输入正确的数字\");\n");
		buf.append("\t}\n");
		buf.append("}\n");
		buf.append("</script>\n");
		this.script_outputed=true;
		return buf.toString();
	}
}
