/*
 * Carries one booking record as twenty-four String fields. The fields combine the booking itself
 * (customer, merchant, store, booking and event identifiers, ticket count, price, paid amount,
 * ticket info, booking date and a QR code value) with details of the event it is for
 * (organisation, title, description, image, dates, location, coordinates, contacts and event
 * type). An object is filled either all at once through the twenty-four-argument constructor, or
 * field by field through setters after the no-argument constructor. Each getter returns exactly
 * the String last stored. No method parses, validates or derives anything, so every conversion and
 * check falls to the caller.
 */
package com.quavolin.Models;

public class Bookingsmodel {

    /**
     * Each field starts null and stays null until the full constructor or its setter assigns it. A
     * null passed in is stored as is.
     */
    private String CustomerId;
    private String MerchantId;
    private String MerchantStoreId;
    private String BookingId;
    private String EventId;
    /**
     * NoOfTickets, TicketPrice and PaidAmount are numbers held as text. Nothing here checks that
     * PaidAmount equals NoOfTickets times TicketPrice, so a caller that needs the arithmetic must
     * parse the strings and handle a malformed or null value itself.
     */
    private String NoOfTickets;
    private String TicketPrice;
    private String PaidAmount;
    private String TicketInfo;
    /**
     * BookingDate, StartDate and EndDate are unparsed strings, so their format is whatever the
     * caller supplied, and ordering them needs parsing first.
     */
    private String BookingDate;
    private String Qrcode;
    private String Organisation;
    private String Description;
    private String Title;
    private String EventImage;
    private String StartDate;
    private String EndDate;
    private String Location;
    /**
     * Longitude comes before Latitude in both the field order and the constructor's parameter
     * list, so positional calls must follow that order rather than the usual
     * latitude-then-longitude one.
     */
    private String Longitude;
    private String Latitude;
    private String ContactPerson;
    private String ContactPhone;
    private String ContactEmail;
    private String EventTypeName;


    /**
     * Assigns each of the twenty-four parameters to the field of matching name. Every parameter is
     * a String, so a swapped pair such as bookingId and eventId, or longitude and latitude,
     * compiles and is stored without complaint. Checking argument order against this signature is
     * the only guard.
     */
    public Bookingsmodel(String customerId, String merchantId, String merchantStoreId, String bookingId, String eventId, String noOfTickets, String ticketPrice, String paidAmount, String ticketInfo, String bookingDate, String qrcode, String organisation, String description, String title, String eventImage, String startDate, String endDate, String location, String longitude, String latitude, String contactPerson, String contactPhone, String contactEmail, String eventTypeName) {
        CustomerId = customerId;
        MerchantId = merchantId;
        MerchantStoreId = merchantStoreId;
        BookingId = bookingId;
        EventId = eventId;
        NoOfTickets = noOfTickets;
        TicketPrice = ticketPrice;
        PaidAmount = paidAmount;
        TicketInfo = ticketInfo;
        BookingDate = bookingDate;
        Qrcode = qrcode;
        Organisation = organisation;
        Description = description;
        Title = title;
        EventImage = eventImage;
        StartDate = startDate;
        EndDate = endDate;
        Location = location;
        Longitude = longitude;
        Latitude = latitude;
        ContactPerson = contactPerson;
        ContactPhone = contactPhone;
        ContactEmail = contactEmail;
        EventTypeName = eventTypeName;
    }

    /**
     * Leaves all twenty-four fields null, so callers must set each field they later read or its
     * getter returns null.
     */
    public Bookingsmodel() {
    }

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String customerId) {
        CustomerId = customerId;
    }

    public String getMerchantId() {
        return MerchantId;
    }

    public void setMerchantId(String merchantId) {
        MerchantId = merchantId;
    }

    public String getMerchantStoreId() {
        return MerchantStoreId;
    }

    public void setMerchantStoreId(String merchantStoreId) {
        MerchantStoreId = merchantStoreId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getNoOfTickets() {
        return NoOfTickets;
    }

    public void setNoOfTickets(String noOfTickets) {
        NoOfTickets = noOfTickets;
    }

    public String getTicketPrice() {
        return TicketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        TicketPrice = ticketPrice;
    }

    public String getPaidAmount() {
        return PaidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public String getTicketInfo() {
        return TicketInfo;
    }

    public void setTicketInfo(String ticketInfo) {
        TicketInfo = ticketInfo;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String qrcode) {
        Qrcode = qrcode;
    }

    public String getOrganisation() {
        return Organisation;
    }

    public void setOrganisation(String organisation) {
        Organisation = organisation;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getEventImage() {
        return EventImage;
    }

    public void setEventImage(String eventImage) {
        EventImage = eventImage;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public String getContactEmail() {
        return ContactEmail;
    }

    public void setContactEmail(String contactEmail) {
        ContactEmail = contactEmail;
    }

    public String getEventTypeName() {
        return EventTypeName;
    }

    public void setEventTypeName(String eventTypeName) {
        EventTypeName = eventTypeName;
    }
}
