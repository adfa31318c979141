// Stands in for the company server: the card-swipe module's own server calls (expcardswing,
// the action paths of its exp-cardswing.properties); the project holds no server code for them.
package companyserver.actions;

import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.RequestVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.domain.ResponseVehicle;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.MotDevice;
import cn.com.torbevik.coresystem.module.logic.motbasedata.dto.VehicleDto;
import cn.com.torbevik.coresystem.module.logic.motmonitoring.domain.MotAccessControl;

import com.ibm.gbs.ai.portal.framework.share.metadata.DataBundle;

import companyserver.ActionGroup;
import companyserver.ActionRegistry;
import companyserver.CompanyServer;
import companyserver.DataStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Vehicles (base-data records {@link VehicleDto}, their cards kept in {@link #CARDS}), the card
 * reader devices of the scan points ({@link #DEVICES}) and the uploaded card swipes ({@link #SWIPES}):
 * <ul>
 * <li>queryVehicle, queryDevice: a page of the records matching the request (isBack -1 first page,
 * 0 previous, 1 next, 2 last), in a ResponseVehicle;</li>
 * <li>bindVehicle: binds the card to the vehicle: retVal 1 bound, 2 changed, -2 the card is another
 * vehicle's, -1 no such vehicle;</li>
 * <li>saveDevice, uploadCardSwing: a JSON array as text, answered as plain text: "1" saved ("0" not),
 * "2" swipes kept ("0" when a swipe's card is bound to no vehicle).</li>
 * </ul>
 */
public class CardSwingActions implements ActionGroup {

	/** Card number by vehicle id. */
	public static final String CARDS = "vehicleCards";

	public static final String DEVICES = "cardDevices";

	public static final String SWIPES = "cardSwipes";

	public void register(ActionRegistry registry) {
		registry.register("expcardswing/queryVehicle", req -> {
			RequestVehicle q = (RequestVehicle) req.bundle().getObject();
			List<VehicleDto> found = new ArrayList<VehicleDto>();
			for (VehicleDto v : vehicles(req.getStore())) {
				String purchase = v.getVehiclePurchaseDate() == null ? ""
						: new SimpleDateFormat("yyyy-MM-dd").format(v.getVehiclePurchaseDate());
				if (matches(q.getOrgCode(), v.getOrgCode(), false) && matches(q.getLineProperty(), v.getLineProperty(), false)
						&& matches(q.getVehicleNo(), v.getVehiclePlateNo(), true) && matches(q.getCpNo(), v.getVehicleNo(), true)
						&& matches(q.getCarNo(), v.getAccessControlNo(), false)
						&& matches(q.getTruckOwner(), v.getManInChargeName(), true)
						&& (blank(q.getDatefrom()) || purchase.compareTo(q.getDatefrom()) >= 0)
						&& (blank(q.getDateto()) || !purchase.isEmpty() && purchase.compareTo(q.getDateto()) <= 0)) {
					found.add(v);
				}
			}
			ResponseVehicle answer = new ResponseVehicle();
			answer.setRecordDatas(page(answer, found, q.getCurrentpage(), q.getPagesize(), q.getIsBack()));
			return new DataBundle(answer);
		});
		registry.register("expcardswing/bindVehicle", req -> {
			RequestVehicle q = (RequestVehicle) req.bundle().getObject();
			ResponseVehicle answer = new ResponseVehicle();
			VehicleDto vehicle = null;
			for (VehicleDto v : vehicles(req.getStore())) {
				if (v.getId().equals(q.getId())) {
					vehicle = v;
				} else if (q.getCarNo() != null && q.getCarNo().equals(v.getAccessControlNo())) {
					answer.setRetVal(-2);
					return new DataBundle(answer);
				}
			}
			if (vehicle == null || blank(q.getCarNo())) {
				answer.setRetVal(-1);
				return new DataBundle(answer);
			}
			answer.setRetVal(blank(vehicle.getAccessControlNo()) ? 1 : 2);
			req.getStore().put(CARDS, vehicle.getId(), q.getCarNo());
			return new DataBundle(answer);
		});
		registry.register("expcardswing/queryDevice", req -> {
			MotDevice q = (MotDevice) req.bundle().getObject();
			List<MotDevice> found = new ArrayList<MotDevice>();
			for (Object o : req.getStore().list(DEVICES)) {
				MotDevice d = (MotDevice) o;
				if (matches(q.getOrgCode(), d.getOrgCode(), false)) {
					found.add(d);
				}
			}
			ResponseVehicle answer = new ResponseVehicle();
			answer.setRecordDeviceDatas(page(answer, found, q.getCurrentPage(), q.getPageSize(), q.getIsBack()));
			return new DataBundle(answer);
		});
		registry.register("expcardswing/saveDevice", req -> {
			MotDevice[] devices = req.getStore().gson().fromJson((String) req.getBody(), MotDevice[].class);
			for (MotDevice d : devices) {
				if (blank(d.getOrgCode()) || blank(d.getFlag())) {
					return new CompanyServer.Text("0");
				}
			}
			for (MotDevice d : devices) {
				// one reader per scan point and direction
				req.getStore().put(DEVICES, d.getOrgCode() + "/" + d.getFlag(), d);
			}
			return new CompanyServer.Text("1");
		});
		registry.register("expcardswing/uploadCardSwing", req -> {
			MotAccessControl[] swipes = req.getStore().gson().fromJson((String) req.getBody(), MotAccessControl[].class);
			List<Object> cards = req.getStore().list(CARDS);
			for (MotAccessControl s : swipes) {
				if (!cards.contains(s.getAccessControlNo())) {
					return new CompanyServer.Text("0");
				}
			}
			for (MotAccessControl s : swipes) {
				req.getStore().put(SWIPES, s.getId(), s);
			}
			return new CompanyServer.Text("2");
		});
	}

	/** The seeded vehicles with the cards bound to them. */
	private static List<VehicleDto> vehicles(DataStore store) {
		List<VehicleDto> all = store.entities(VehicleDto.class);
		for (VehicleDto v : all) {
			v.setAccessControlNo((String) store.get(CARDS, v.getId()));
		}
		return all;
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static boolean matches(String wanted, String value, boolean part) {
		if (blank(wanted)) {
			return true;
		}
		return value != null && (part ? value.contains(wanted.trim()) : value.equals(wanted.trim()));
	}

	/** The page the client moves to from its current one, with the counts set on the answer. */
	private static <T> List<T> page(ResponseVehicle answer, List<T> all, String current, String size, Integer isBack) {
		int perPage = blank(size) ? 20 : Math.max(1, Integer.parseInt(size.trim()));
		int pages = (all.size() + perPage - 1) / perPage;
		int page = blank(current) ? 0 : Integer.parseInt(current.trim());
		int move = isBack == null ? -1 : isBack.intValue();
		page = move == -1 ? 1 : move == 0 ? page - 1 : move == 1 ? page + 1 : pages;
		page = Math.max(Math.min(page, pages), pages == 0 ? 0 : 1);
		answer.setTotalCount(all.size());
		answer.setTotalPage(pages);
		answer.setCurrentPage(page);
		List<T> rows = new ArrayList<T>();
		for (int i = Math.max(0, (page - 1) * perPage); i < Math.min(all.size(), page * perPage); i++) {
			rows.add(all.get(i));
		}
		return rows;
	}
}
