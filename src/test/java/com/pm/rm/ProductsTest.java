package com.pm.rm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pm.rm.screens.HomeScreen;
import com.pm.rm.screens.ProductListScreen;
import com.pm.rm.screens.ProductScreen;
import com.pm.rm.screens.ProductViewScreen;
import com.sysania.roadmaster.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProductsTest extends AppTestBase {

	@Test
	public void browsesCategoriesToAProductAndItsPicture() throws Exception {
		Activity home = start(HomeScreen.class);
		click(home, R.id.products);
		Activity products = next(home);
		click(products, R.id.view_product);
		Activity categories = next(products);
		ListView list = categories.findViewById(R.id.product_category_list_view);
		assertEquals(2, list.getCount());
		assertEquals("Accessories", rowText(list, 1, R.id.product_category_list_item_text));

		// A category without children opens the product list at once.
		tap(list, 1);
		Intent accessories = shadowOf(categories).getNextStartedActivity();
		assertEquals(ProductListScreen.class.getName(), accessories.getComponent().getClassName());
		assertEquals("acc", accessories.getStringExtra("sub_category_id"));

		tap(list, 0);
		Activity subCategories = next(categories);
		list = subCategories.findViewById(R.id.product_category_list_view);
		assertEquals("Dashboard units", rowText(list, 0, R.id.product_category_list_item_text));
		assertEquals("Portable units", rowText(list, 1, R.id.product_category_list_item_text));

		tap(list, 0);
		Activity productList = next(subCategories);
		list = productList.findViewById(R.id.product_list_view);
		assertEquals(2, list.getCount());
		assertEquals("RM Dash 9", rowText(list, 1, R.id.product_name));
		assertPicture((ImageView) list.getChildAt(1).findViewById(R.id.product_pic));

		tap(list, 1);
		Activity view = next(productList);
		assertEquals(ProductViewScreen.class, view.getClass());
		assertEquals("RM Dash 9", ((TextView) view.findViewById(R.id.product_view_name)).getText().toString());
		assertEquals("Nine inch dashboard navigator with camera",
				((TextView) view.findViewById(R.id.product_view_description)).getText().toString());
		assertPicture((ImageView) view.findViewById(R.id.product_view_pic));
	}

	@Test
	public void registersAProductOnceForASerial() throws Exception {
		Activity form = registrationForm();
		type(form, R.id.register_product_name, "RM Dash 7");
		type(form, R.id.register_serial_no, "SN-1");
		pickDate(form, 2024, 2, 5);
		assertEquals("05", text(form, R.id.register_product_day));
		assertEquals("03", text(form, R.id.register_product_month));
		assertEquals("2024", text(form, R.id.register_product_year));
		type(form, R.id.register_product_first_name, "Ann");
		type(form, R.id.register_product_last_name, "Lee");
		type(form, R.id.register_product_purchase_from, "Car World");
		type(form, R.id.register_product_email_id, "ann@example.com");

		click(form, R.id.register_product_button);
		assertEquals("Product RM Dash 7 registered for Ann Lee", ShadowToast.getTextOfLatestToast());
		click(form, R.id.register_product_button);
		assertEquals("Serial number SN-1 is already registered", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void registrationChecksAnswerInOrder() throws Exception {
		Activity form = registrationForm();
		assertCheck(form, "Product Name is empty...");
		type(form, R.id.register_product_name, "RM Go 5");
		assertCheck(form, "product Serail No Name is empty...");
		type(form, R.id.register_serial_no, "SN-2");
		assertCheck(form, "product Purchase Date is empty...");
		pickDate(form, 2023, 0, 31);
		assertCheck(form, "first Name is empty...");
		type(form, R.id.register_product_first_name, "Bo");
		assertCheck(form, "Last Name is empty...");
		type(form, R.id.register_product_last_name, "Ek");
		assertCheck(form, "Purchase From entry is empty...");
		type(form, R.id.register_product_purchase_from, "Shop");
		assertCheck(form, "Email is not valid...");
		type(form, R.id.register_product_email_id, "bo@");
		assertCheck(form, "Email is not valid...");
	}

	private Activity registrationForm() throws Exception {
		Activity products = start(ProductScreen.class);
		click(products, R.id.register_product);
		return next(products);
	}

	private static void assertCheck(Activity form, String message) {
		click(form, R.id.register_product_button);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
	}

	/** Taps a date field and sets the date in the picker it opens. */
	private static void pickDate(Activity form, int year, int month, int day) {
		form.findViewById(R.id.register_product_day)
				.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		flush();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the stand-in's 32 x 32 car picture to replace the placeholder. */
	private static void assertPicture(ImageView view) throws InterruptedException {
		for (int i = 0; i < 500 && !isCarPicture(view.getDrawable()); i++) {
			Thread.sleep(10);
			flush();
		}
		assertTrue(isCarPicture(view.getDrawable()));
	}

	private static boolean isCarPicture(Drawable drawable) {
		return drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == 32;
	}
}
