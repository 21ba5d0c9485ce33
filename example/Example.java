/*
 * Runs one pass over several library helpers and prints what each returns: paging, date shifts,
 * e-mail checks, JSON lookup, XML building, URL comparison and file-type checks. The steps share
 * no state, except that the Errors instance collects the failed e-mail check that alert then
 * renders.
 */
import com.ixvitro.util.BasePageBean;
import com.ixvitro.util.CDate;
import com.ixvitro.util.Dict;
import com.ixvitro.util.UrlUtil;
import com.ixvitro.util.struts.Errors;
import com.ixvitro.util.xml.XmlBuilder;

import org.springside.modules.web.FileLimiter;

/**
 * 一个调用本库的简短示例
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// Page 2 of 35 records gives 4 pages and zero-based records 10..19, as BasePageBeanTest
		// asserts.
		BasePageBean page = new BasePageBean(2, 35);
		System.out.println("page " + page.getCurrentPage() + " of " + page.getTotalPage()
				+ ", records " + page.getStartIndex() + ".." + page.getEndIndex());
		System.out.println(page.output_script("function(page){location.href='?page='+page;}"));

		CDate day = new CDate("2024-02-15");
		System.out.println("month end " + day.getMonthEnd().toDateStr() + ", week begin " + day.getWeekBegin().toDateStr());

		Errors errors = new Errors();
		System.out.println("good e-mail: " + errors.checkEmail("user@example.com", "email"));
		// The failed check is recorded in errors, so the following alert call has something to
		// report.
		System.out.println("bad e-mail: " + errors.checkEmail("user@", "email"));
		System.out.println(errors.alert());

		Dict dict = new Dict("{\"name\":\"tom\",\"age\":30}");
		System.out.println("dict: " + dict.gets("name") + ", " + dict.geti("age"));

		XmlBuilder xml = XmlBuilder.createXmlBuilder().node("user").attr("id", 1).node("name").text("tom & jerry").endnode();
		System.out.println(xml);

		// Both hosts reduce to example.com and both default to port 80, so they count as the same
		// site.
		System.out.println("same site: " + UrlUtil.sameDomain("http://a.example.com/x", "http://b.example.com/y"));
		System.out.println("photo.JPG is an image: " + FileLimiter.IMAGE.checkType("photo.JPG"));
	}
}
